/*
 * After a member update, either enables the present button or finishes the update. Bound members
 * and registrations finish at once. Otherwise the repository's present status is fetched, and a
 * non-null Data with EnablePresentBtn set marks the state Enabled.
 */
package app.zenmetix

import app.memberzonestate.PresentStatusState

class PresentStatusCoroutine(
    private val isBound: Boolean,
    private val isRegistration: Boolean,
    private val viewModel: BrivaNorSettingViewModel
) {
    suspend operator fun invoke() {
        if (isBound || isRegistration) {
            BrivaNorSettingViewModel.notifyUpdateFinished(isRegistration, viewModel)
            return
        }
        val response = viewModel.repository.fetchPresentStatus()
        val data = response.Data
        if (data != null && data.EnablePresentBtn) {
            viewModel.presentState.value = PresentStatusState.Enabled
        } else {
            BrivaNorSettingViewModel.notifyUpdateFinished(isRegistration, viewModel)
        }
    }
}
