/*
 * Groups coroutines started on one scope so that a caller can await them as a batch. asyncTasks
 * builds an AsyncScope under a SupervisorJob that is a child of the caller's job and hands it to
 * task. task starts work through collectedAsync, which keeps it in tasks, or through launch, which
 * reports failures and keeps nothing. asyncTasks then returns tasks for awaiting.
 */
package common

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import reporting.ErrorReporter

/**
 * A coroutine scope that keeps the tasks started with collectedAsync, so a caller can await them
 * together. With catchFailures a failed task completes with a failed Result; without it the
 * task's Deferred fails and await rethrows.
 */
class AsyncScope(
    val scope: CoroutineScope,
    private val catchFailures: Boolean = false,
) {
    /**
     * A plain ArrayList, filled as task calls collectedAsync and returned as it is by asyncTasks.
     */
    val tasks = ArrayList<Deferred<Result<Unit>>>()

    /** Starts block without keeping it among the tasks; its failure is reported. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /** Starts block as one of the tasks. */
    fun collectedAsync(block: suspend () -> Unit) {
        tasks += scope.async {
            if (catchFailures) runCatching { block() } else Result.success(block())
        }
    }

    companion object {
        /**
         * Runs task on a new AsyncScope over scope plus context and returns the tasks it started.
         * A failed task does not cancel scope: its caller decides by awaiting. capacity only sizes
         * the list.
         */
        fun asyncTasks(
            scope: CoroutineScope,
            context: CoroutineContext,
            catchFailures: Boolean,
            task: (AsyncScope) -> Unit,
            capacity: Int,
        ): List<Deferred<Result<Unit>>> {
            // The supervisor is a child of the caller's job, so cancelling the caller cancels the
            // tasks, while a task's failure stays in its own Deferred.
            val supervisor = SupervisorJob(scope.coroutineContext[Job])
            val asyncScope = AsyncScope(scope + supervisor + context, catchFailures)
            asyncScope.tasks.ensureCapacity(capacity)
            task(asyncScope)
            // Completes once the tasks started here have.
            supervisor.complete()
            return asyncScope.tasks
        }
    }
}
