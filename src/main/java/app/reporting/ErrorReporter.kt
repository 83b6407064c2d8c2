/*
 * Forwards a recovered error to reporting.ErrorReporter.report; JvmStatic lets Java call log
 * without INSTANCE.
 */
package app.reporting

/** Reports an error the app recovered from, as reporting.ErrorReporter does. */
object ErrorReporter {
    @JvmStatic
    fun log(throwable: Throwable) = reporting.ErrorReporter.report(throwable)
}
