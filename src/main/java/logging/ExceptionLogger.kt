/*
 * Forwards a throwable to the crash reporter and aliases the reporter's type for other callers.
 */
package logging

/** Logs an error the app recovered from, through the crash reporter. */
object ExceptionLogger {
    fun log(throwable: Throwable) = reporting.ErrorReporter.report(throwable)
}

/** The crash reporter, under the name the card operations call it. */
typealias ErrorReporter = reporting.ErrorReporter
