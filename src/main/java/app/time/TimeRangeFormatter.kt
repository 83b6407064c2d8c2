/*
 * Builds display text for a start and end time through TimeSpanBuilder, marks it as all-day when
 * asked, and can append extra text.
 */
package app.time

import android.content.Context
import app.strings.ContentDescriptionStrings

object TimeRangeFormatter {
    @JvmStatic
    fun formatTimeRange(
        context: Context, startDateTime: Long, endDateTime: Long, extraDateTimeText: String, isAllDay: Boolean
    ): String {
        var timeRange = TimeSpanBuilder(startDateTime, endDateTime).let {
            if (isAllDay) {
                it.isAllDay = true
            }
            it.toString()
        }

        // Empty extra text adds nothing; otherwise it is wrapped with the brackets string and
        // appended after a space.
        if (extraDateTimeText.isNotEmpty()) {
            timeRange =
                "$timeRange ${context.getString(ContentDescriptionStrings.brackets, extraDateTimeText)}"
        }

        return timeRange
    }
}
