/*
 * Dismisses the dialog first, then starts LINE sign-in only when a channel id is configured.
 */
package brivanor

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * The member agrees: the privacy dialog closes and LINE's sign-in starts for the shop's channel
 * (BrivaNorLineLoginAction); its access token binds the member's LINE account.
 */
class PrivacyDialogNextStepAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val channelId = fragment.viewModel.repository.lineChannelId
        // Without a channel id sign-in can't start, so the view model hears of a failure at once
        // instead.
        if (channelId.isEmpty()) {
            fragment.viewModel.onLineLoginFailed(false)
            return
        }
        BrivaNorLineLoginAction(fragment).invoke(channelId)
    }
}
