package errors

/** The crash reporter, under the name the tag page's loaders call it. */
typealias ErrorReporter = reporting.ErrorReporter
