/*
 * Checks whether a timestamp lies between now and a number of days ahead.
 */
package time

import java.util.concurrent.TimeUnit

object TimeUtils {
    /** Whether the time timeLong (epoch milliseconds) is from now to days days from now. */
    @JvmStatic
    fun isWithinDays(days: Int, timeLong: Long): Boolean {
        val now = System.currentTimeMillis()
        // Both ends are inclusive and a past time gives false. Example: days 3 accepts now through
        // now plus 259200000 ms.
        return timeLong >= now && timeLong - now <= TimeUnit.DAYS.toMillis(days.toLong())
    }
}
