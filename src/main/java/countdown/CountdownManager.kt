/*
 * Returns wall-clock milliseconds, read fresh on each call.
 */
package countdown

/** The clock the coupon tickets of a list read their times against, shared by all of them. */
class CountdownManager {
    fun now(): Long = System.currentTimeMillis()
}
