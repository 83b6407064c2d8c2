/*
 * Exposes the analytics package's tracker singleton under this name, fetched on every read.
 */
package tracking

/** The crash-report tracker, under the name the order reminder uses. */
object AnalyticsTracker {
    val instance: analytics.AnalyticsTracker get() = analytics.AnalyticsTracker.getInstance()
}
