/*
 * After a successful save, it picks a success message from the settings mode, a stored preference
 * flag and the open-card present status. It then emits that message followed by Exit.
 */
package app.zenmetix

import app.handlers.StringResources
import com.torlanix.brivanor.v2.BrivaNorPrefs
import memberstate.MemberZoneResult
import memberstate.MemberZoneSettingFrom

class SaveMemberDataOnSuccess(
    private val viewModel: BrivaNorSettingViewModel
) {
    suspend fun run() {
        // The present status is fetched even when the preference check below already decides the
        // message.
        val openCardStatus = viewModel.repository.fetchPresentStatus()
        val mode = viewModel.repository.currentMode()

        // Outside registration, only an open-card check flow that was stored as enabled leads to the open-card message
        val isManuallyNotOpenCard = viewModel.run {
            with(repository) {
                // The check is true when the mode is not Register and the key is absent or stored
                // as false; in Register mode it is always false, whatever the stored flag.
                mode != MemberZoneSettingFrom.Register &&
                    (!BrivaNorPrefs.getPreferences()
                        .contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo")
                        || !BrivaNorPrefs.getPreferences()
                        .getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false))
            }
        }

        with (viewModel.result) {
            val successMsgId = if (isManuallyNotOpenCard) {
                StringResources.brivanor_fill_success
            } else if (openCardStatus.Data?.EnablePresentBtn == true) {
                StringResources.brivanor_filled_success_and_get_opencard
            } else {
                StringResources.brivanor_fill_success
            }
            setValue(MemberZoneResult.Message(viewModel.repository.context.getString(successMsgId)))
            // Message is set before Exit, so the text is emitted ahead of the exit signal.
            setValue(MemberZoneResult.Exit)
        }
    }
}
