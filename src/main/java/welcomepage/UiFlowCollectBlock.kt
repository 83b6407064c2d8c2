/*
 * Starts collection of the view model's uiState flow in the given AsyncScope, with
 * CheckLoginCoroutine as the collector.
 */
package welcomepage

import common.AsyncScope
import coroutine.AsyncCollectUtils

internal class UiFlowCollectBlock(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        AsyncCollectUtils.collect(scope, viewModel.uiFlows.uiState, CheckLoginCoroutine(viewModel))
    }
}
