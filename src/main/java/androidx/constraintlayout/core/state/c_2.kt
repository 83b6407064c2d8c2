/*
 * Turns cart debug logs into display text for case 5, one line per log, joined with newlines.
 */
package androidx.constraintlayout.core.state

import debuglog.DebugLog

/**
 * The web cart's debug log as text (the app's own class under a library package name): [a] is one
 * log's line; case 5 (CartDebugConstants.logState) is the console's text of a log, one line each.
 */
class c_2(private val case: Int) : (List<DebugLog>) -> CharSequence {
    /**
     * Any other case yields empty text.
     */
    override fun invoke(logs: List<DebugLog>): CharSequence =
        if (case == 5) logs.joinToString("\n") { a(it) } else ""

    companion object {
        /**
         * The when has no else, so it compiles only while every DebugLog kind has a branch; a
         * Response with status 200 gives "200 " followed by its url.
         */
        @JvmStatic
        fun a(log: DebugLog): CharSequence = when (log) {
            is DebugLog.Request -> "${log.method} ${log.url}"
            is DebugLog.Response -> "${log.statusCode} ${log.url}"
            is DebugLog.Event -> "${log.level}: ${log.message}"
            is DebugLog.Clear -> "(cleared)"
            is DebugLog.Count -> "(${log.size} logs uploaded)"
        }
    }
}
