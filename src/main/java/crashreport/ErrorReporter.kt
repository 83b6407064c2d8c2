package crashreport

/** The crash reporter under the name the scan result's loader imports. */
typealias ErrorReporter = reporting.ErrorReporter
