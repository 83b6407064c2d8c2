package g5

import reporting.ErrorReporter

/** Reports this error, which the app recovered from. */
fun Throwable.report() = ErrorReporter.report(this)
