/*
 * Applies a ProgressState to the owner. It always signals completion to an ActionCallback host,
 * and requests a TradesOrder action when the state is not Dismiss and both panels are GONE. With
 * no panel visible it collapses; otherwise, if state handling is enabled, it sets the expand state
 * and starts polling.
 */
package app.progress

import android.view.View
import com.torlanix.ActionCallback
import com.torlanix.ActionController

class ProgressStateHandler(
    private val owner: ProgressView,
) : (ProgressState) -> Unit {
    override fun invoke(state: ProgressState) {
        with(owner) {
            if (activity is ActionCallback) {
                (activity as ActionCallback).onCompleted()
            }
            if (state.expandState != ExpandState.Dismiss) {
                if (binding.progressPanel.visibility == View.GONE) {
                    if (binding.detailPanel.visibility == View.GONE) {
                        if (activity is ActionCallback) {
                            (activity as ActionCallback).onActionRequested(
                                ActionController.ActionType.TradesOrder,
                            )
                        }
                    }
                }
            }
            // With an ActionCallback host and neither panel visible, the handler returns after the
            // optional collapse. The expand state is then not applied and polling does not start.
            if (activity is ActionCallback) {
                if (binding.progressPanel.visibility != View.VISIBLE) {
                    if (binding.detailPanel.visibility != View.VISIBLE) {
                        if (!state.skipCollapse) {
                            collapse()
                        }
                        return@with
                    }
                }
            }
            if (isStateHandlingEnabled) {
                setExpandState(state.expandState)
                viewModel.startPolling()
            }
        }
    }
}
