package errorlog

/** Logs an error the app recovered from, through the crash reporter. */
fun logError(throwable: Throwable) = reporting.ErrorReporter.report(throwable)
