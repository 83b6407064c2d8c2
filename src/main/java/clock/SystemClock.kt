/*
 * Instances come only from now(), which captures the wall-clock milliseconds at that call.
 */
package clock

/** An instant read from the system clock. */
class SystemClock private constructor(private val millis: Long) {
    fun toEpochMillis(): Long = millis

    companion object {
        fun now(): SystemClock = SystemClock(System.currentTimeMillis())
    }
}
