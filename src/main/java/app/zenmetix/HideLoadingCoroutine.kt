/*
 * Suspending call that only tells the view model the member update has finished.
 */
package app.zenmetix

class HideLoadingCoroutine(
    private val isRegistration: Boolean,
    private val viewModel: BrivaNorSettingViewModel
) {
    suspend operator fun invoke() {
        BrivaNorSettingViewModel.notifyUpdateFinished(isRegistration, viewModel)
    }
}
