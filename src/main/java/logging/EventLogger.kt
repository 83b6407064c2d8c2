/*
 * Appends each event to an in-memory list and logs its text at debug level under the given tag.
 */
package logging

import android.util.Log

/** Keeps what a web screen's bridge handlers log, oldest first, and writes it to the system log. */
class EventLogger(private val tag: String) {
    /**
     * Grows with every log call; nothing here removes entries.
     */
    val events = ArrayList<LogEvent>()

    fun log(event: LogEvent) {
        events += event
        Log.d(tag, event.toString())
    }
}
