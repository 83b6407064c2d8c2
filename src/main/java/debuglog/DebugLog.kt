/*
 * Models the kinds of entry in the web cart's debug log as one sealed hierarchy, so a when over
 * DebugLog can cover every case; it also gives events a level and defines the filter contract.
 */
package debuglog

/** One line of the web cart's debug log: a request of its web view, an answer, an event, a clear, or an upload's count. */
sealed class DebugLog {
    /** A request of the page; a silent one (a sub-resource's) is shown but not uploaded. */
    data class Request(val url: String, val method: String, val isSilent: Boolean) : DebugLog()

    data class Response(val url: String, val statusCode: Int) : DebugLog() {
        /**
         * Codes 200 to 399 count as success, so 304 does and 404 does not.
         */
        val isSuccess: Boolean get() = statusCode in 200..399
    }

    data class Event(val level: LogLevel, val message: String) : DebugLog()

    /** The log was emptied. */
    object Clear : DebugLog()

    /** [size] logs were uploaded. */
    data class Count(val size: Int) : DebugLog()
}

enum class LogLevel { DEBUG, INFO, ERROR }

/** Decides whether a log is kept; it may act on the log too (upload, report). */
interface LogFilter {
    fun accept(log: DebugLog): Boolean
}
