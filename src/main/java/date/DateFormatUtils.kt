/*
 * Formats epoch milliseconds as a date or a date-time in a given time zone.
 */
package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatUtils {
    const val DATE_FORMAT = 0
    const val DATE_TIME_FORMAT = 1

    /** The pattern of a format: [DATE_FORMAT] "yyyy/MM/dd", else "yyyy/MM/dd HH:mm". */
    @JvmStatic
    fun getPattern(format: Int): String = if (format == DATE_FORMAT) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm"

    /**
     * A fresh SimpleDateFormat per call avoids sharing a formatter that is not thread-safe;
     * Locale.US keeps the digits fixed.
     */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String, timeZone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.format(Date(timeMillis))
}
