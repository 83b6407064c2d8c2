package app.errorreport

/** The app's error reporter, as the VIP card's update names it. */
typealias ErrorReporter = reporting.ErrorReporter
