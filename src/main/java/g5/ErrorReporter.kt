package g5

/** The crash reporter, under the name the card manager's loaders call it. */
typealias ErrorReporter = reporting.ErrorReporter
