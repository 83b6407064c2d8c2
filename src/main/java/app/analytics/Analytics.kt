package app.analytics

/** The analytics tracker under the name the CMS card imports. */
typealias Analytics = analytics.Analytics
