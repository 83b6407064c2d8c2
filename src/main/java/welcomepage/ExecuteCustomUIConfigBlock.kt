/*
 * Launches ExecuteCustomUIConfigLambda on the given AsyncScope, so the custom UI configuration
 * loads asynchronously.
 */
package welcomepage

import common.AsyncScope

internal class ExecuteCustomUIConfigBlock(private val viewModel: WelcomePageViewModel) : (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        val block = ExecuteCustomUIConfigLambda(viewModel)
        scope.launch(block)
    }
}
