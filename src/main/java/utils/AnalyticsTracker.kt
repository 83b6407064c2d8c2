/*
 * Provider.get forwards to analytics.AnalyticsTracker.getInstance(), giving Java callers a static
 * accessor.
 */
package utils

/** The crash-report tracker, as the cart's Java code asks its provider for it. */
object AnalyticsTracker {
    object Provider {
        @JvmStatic
        fun get(): analytics.AnalyticsTracker = analytics.AnalyticsTracker.getInstance()
    }
}
