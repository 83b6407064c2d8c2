/*
 * Extends AsyncScope with a collecting launch that keeps running when the block fails for a single
 * value.
 */
package async

import common.AsyncScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import reporting.ErrorReporter

/**
 * Runs block for each value of flow, for as long as the scope lives. A failed run is reported
 * and the next value runs again.
 */
fun <T> AsyncScope.collectTask(flow: Flow<T>, block: suspend (T) -> Unit) {
    launch {
        flow.collect {
            try {
                block(it)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops collection instead of being reported
                // as a failure.
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
