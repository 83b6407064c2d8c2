/*
 * On each refresh event, reapplies the current action state's expand state and starts polling;
 * does nothing while that state is null.
 */
package app.progress

import app.handlers.RefreshEvent

internal class RefreshHandler(
    private val owner: ProgressView,
) : (RefreshEvent) -> Unit {
    override fun invoke(event: RefreshEvent) {
        with(owner) {
            viewModel.actionEvent.value.value?.let {
                setExpandState(it.expandState)
                viewModel.startPolling()
            }
        }
    }
}
