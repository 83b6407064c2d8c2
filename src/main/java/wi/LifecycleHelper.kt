/*
 * Starts the welcome page's flow collectors in a coroutine of the page's lifecycle scope and keeps
 * its Job.
 */
package wi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.torlanix.WelcomePageActivity
import common.AsyncScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import welcomepage.RegisterTaskCollector
import welcomepage.UiFlowCollectBlock

/**
 * Runs the welcome page's collectors (push registration, login check) while the page is started.
 */
class LifecycleHelper(
    private val activity: WelcomePageActivity,
    private val scope: LifecycleCoroutineScope,
) {
    var job: Job? = null

    fun start() {
        job = scope.launch {
            // Below STARTED the block is cancelled with its collectors; on each return to STARTED
            // it runs again with a fresh AsyncScope, so the collectors never run while the page is
            // stopped.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val asyncScope = AsyncScope(this)
                RegisterTaskCollector(activity.viewModel).invoke(asyncScope)
                UiFlowCollectBlock(activity.viewModel).invoke(asyncScope)
            }
        }
    }
}
