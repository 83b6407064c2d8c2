/*
 * Sends an error the app recovered from to logcat and to the crash reporter.
 */
package reporting

import analytics.AnalyticsTracker
import android.util.Log

/** Logs an error the app recovered from and sends it to the crash reporter. */
object ErrorReporter {
    /**
     * JvmStatic lets Java call ErrorReporter.report directly.
     */
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("ErrorReporter", throwable.message, throwable)
        AnalyticsTracker.getInstance().recordException(throwable)
    }
}
