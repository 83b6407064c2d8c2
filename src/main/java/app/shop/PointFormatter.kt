package app.shop

/** The app's point formatter, under the name the points page uses. */
typealias PointFormatter = formatting.PointFormatter
