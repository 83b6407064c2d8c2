/*
 * A suspending body that loads the custom UI configuration through the view model's
 * customUIUseCase.
 */
package welcomepage

import kotlinx.coroutines.CoroutineScope

internal class ExecuteCustomUIConfigLambda(
    private val viewModel: WelcomePageViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.customUIUseCase.load()
    }
}
