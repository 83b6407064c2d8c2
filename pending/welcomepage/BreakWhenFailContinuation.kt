/*
 * Suspends on the view model's awaitTasks, passing null as its argument.
 */
package welcomepage

class BreakWhenFailContinuation(
    private val viewModel: WelcomePageViewModel
){
    suspend fun breakWhenFail() =
        viewModel.awaitTasks(null)
}
