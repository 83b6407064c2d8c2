package logging

import eventmethod.TrackingMethod

/** A line of a web screen's bridge log. */
sealed class LogEvent {
    /** A message about an event of [method] that the screen handled. */
    data class Message(val method: TrackingMethod, val text: String) : LogEvent()
}
