/*
 * Formats epoch-millisecond times in the default locale, building a new SimpleDateFormat on each
 * toString(); set the flags before calling it.
 */
package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The text of a time (epoch milliseconds), or of the span from it to endTimeLong when that is set. */
class TimeSpanBuilder @JvmOverloads constructor(val timeLong: Long, val endTimeLong: Long = 0) {
    /** Dates only, without the time of day. */
    var isAllDay = false

    /** The text of the date alone (as isAllDay). */
    @JvmField
    var showDate = false

    constructor(date: com.torlanix.data.model.gson.TorlanixDate) : this(date.timeLong)

    /** The span from [start] to [end]. */
    constructor(start: com.torlanix.data.model.gson.TorlanixDate, end: com.torlanix.data.model.gson.TorlanixDate) : this(start.timeLong, end.timeLong)

    /** With the time of day (unless [isAllDay] or [showDate] drop it). */
    @JvmField
    var showTime = true

    fun withDate(showDate: Boolean): TimeSpanBuilder = apply { this.showDate = showDate }

    /** The day with its time of day to the second, whatever [isAllDay] says. */
    var dayDetailStyle = false

    /** The order reminder's form: without the date, the time after its weekday, no divider between them. */
    var enableDate = true
    var enableDivider = true
    var enableWeekDay = false

    override fun toString(): String {
        // Turning off the date or turning on the weekday switches to the reminder form, which
        // ignores the end time and the other style flags. Date off, weekday on and divider off
        // give "EEE HH:mm", such as "Mon 14:05" in an English locale.
        if (!enableDate || enableWeekDay) {
            val pattern = listOfNotNull("yyyy/MM/dd".takeIf { enableDate }, "EEE".takeIf { enableWeekDay }, "HH:mm")
            return SimpleDateFormat(pattern.joinToString(if (enableDivider) " | " else " "), Locale.getDefault()).format(Date(timeLong))
        }
        // Otherwise dayDetailStyle wins over everything else, and then isAllDay, showDate, or
        // showTime turned off each drop the time of day.
        val format = SimpleDateFormat(if (dayDetailStyle) "yyyy/MM/dd HH:mm:ss" else if (isAllDay || showDate || !showTime) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm", Locale.getDefault())
        val start = format.format(Date(timeLong))
        // An end of 0 means no span; otherwise both ends use the same pattern, joined by " - ".
        return if (endTimeLong == 0L) start else "$start - ${format.format(Date(endTimeLong))}"
    }
}
