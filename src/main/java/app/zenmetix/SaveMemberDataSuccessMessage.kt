/*
 * Emits the plain fill-success message and then Exit on the view model's result, without checking
 * any open-card state.
 */
package app.zenmetix

import app.handlers.StringResources
import memberstate.MemberZoneResult

class SaveMemberDataSuccessMessage(
    private val viewModel: BrivaNorSettingViewModel
) {
    suspend fun run() {
        with (viewModel.result) {
            setValue(
                viewModel.repository.let { repo ->
                    MemberZoneResult.Message(
                        repo.context.getString(
                            StringResources.brivanor_fill_success
                        )
                    )
                }
            )
            // Exit comes after the message, in the same order as the open-card success path.
            setValue(MemberZoneResult.Exit)
        }
    }
}
