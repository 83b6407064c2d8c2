package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Runs the coupon lists' calls off the main thread. */
object AsyncCollectUtils {
    /** block's result, run on dispatcher. */
    suspend fun <T> execute(dispatcher: CoroutineDispatcher, block: suspend () -> T): T = withContext(dispatcher) { block() }
}
