package common

/** The crash-report tracker, under the name the web view's handlers use. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
