/*
 * Forwards to analytics.AnalyticsTracker.getInstance(), so callers in this package reach that same
 * tracker.
 */
package util

/** The crash-report tracker, under the name the cart's debug log uses. */
object AnalyticsTracker {
    @JvmStatic
    fun instance(): analytics.AnalyticsTracker = analytics.AnalyticsTracker.getInstance()
}
