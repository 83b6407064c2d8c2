/*
 * Holds a start and end time in milliseconds with an optional title. The two subclasses add
 * nothing but mark open versus closed.
 */
package app.coupon.ticket

abstract class DetailTarget(
    val startMillis: Long,
    val endMillis: Long,
    val title: String?,
) {
    class OpenDetailTarget(
        startMillis: Long,
        endMillis: Long,
        title: String?,
    ) : DetailTarget(startMillis, endMillis, title)

    class ClosedDetailTarget(
        startMillis: Long,
        endMillis: Long,
        title: String?,
    ) : DetailTarget(startMillis, endMillis, title)
}
