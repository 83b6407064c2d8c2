package report

/** The app's error reporter, as the member settings name it. */
typealias ErrorReporter = reporting.ErrorReporter
