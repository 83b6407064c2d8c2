/*
 * Rx fallback that reports a failed status list and yields the same Pair shape StatusListMapper
 * returns.
 */
package coupon.list2

import io.reactivex.functions.Function
import reporting.ErrorReporter

/** What a failed status list gives instead, so the stream goes on: the code, with collected copies as known (none). */
class ErrorFallback(val code: String, val collected: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        ErrorReporter.report(error)
        // The count is whatever the constructor was given.
        return code to collected
    }
}
