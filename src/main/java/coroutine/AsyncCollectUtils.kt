/*
 * Adds error mapping and flow collection on top of AsyncScope. collectedAsync wraps its block in
 * withErrorHandler, so a failure reaches the task's Deferred already converted by onError. collect
 * launches a coroutine that reruns the login check on each emission until the scope ends.
 */
package coroutine

import common.AsyncScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import welcomepage.CheckLoginCoroutine

object AsyncCollectUtils {

    /** Runs block; an exception it throws is replaced by what onError makes of it. */
    suspend fun <T> withErrorHandler(onError: (Exception) -> Throwable, block: suspend () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation passes through unmapped, so onError only sees real failures.
            throw e
        } catch (e: Exception) {
            throw onError(e)
        }

    /** Starts block as one of scope's tasks, its failures passed through onError. */
    fun collectedAsync(scope: AsyncScope, onError: (Exception) -> Throwable, block: suspend () -> Unit) {
        scope.collectedAsync { withErrorHandler(onError, block) }
    }

    /** Runs the login check each time flow emits, for as long as the scope lives. */
    fun collect(scope: AsyncScope, flow: Flow<*>, checkLogin: CheckLoginCoroutine) {
        scope.launch { flow.collect { with(checkLogin) { invoke() } } }
    }
}
