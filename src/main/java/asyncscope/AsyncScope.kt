/*
 * Launches run in a new scope whose supervisor job is a child of the given scope's job, so
 * cancelling that scope cancels them too.
 */
package asyncscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts coroutines side by side and hands back their jobs. */
object AsyncScope {
    /** What a collectedAsync block launches with: each launch's job is kept. */
    class Launches(private val scope: CoroutineScope) {
        /**
         * Appended in launch order; collectedAsync returns this same list.
         */
        val jobs = ArrayList<Job>()

        /**
         * Recorded as it starts, so even a job the block ignores reaches the caller.
         */
        fun launch(block: suspend CoroutineScope.() -> Unit): Job =
            scope.launch(block = block).also { jobs += it }
    }

    /**
     * Runs block, whose launches run in scope on context; returns their jobs. A job that fails does
     * not cancel the others or scope: its caller sees it cancelled.
     */
    fun collectedAsync(scope: CoroutineScope, context: CoroutineContext, block: Launches.() -> Unit): List<Job> =
        Launches(CoroutineScope(scope.coroutineContext + context + SupervisorJob(scope.coroutineContext[Job]))).apply(block).jobs
}
