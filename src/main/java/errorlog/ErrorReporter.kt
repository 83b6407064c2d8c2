package errorlog

/** The app's error reporter, as some callers name it. */
typealias ErrorReporter = reporting.ErrorReporter
