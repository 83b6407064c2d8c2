/*
 * Shows the event's message in a popup, or the system-busy string if the message is null. Its
 * cancel action is a ForgottenCardBindPopupLambda that holds the event, the popup and the
 * fragment.
 */
package app.brivanor.forgetcard

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class ShowBindResultPopupAction(
    private val fragment: ForgottenMemberCardBindFragment,
) : (ShowErrorMessageEvent) -> Unit {
    override fun invoke(event: ShowErrorMessageEvent) {
        val message = event.message
            ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val popup = NormalCustomPopup.NormalCustomPopupFactory.newInstance(
            message = message,
        )
        val callback = ForgottenCardBindPopupLambda(event, popup, fragment)
        // Only the cancel button gets a callback.
        popup.confirmListener = null
        popup.cancelListener = callback
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
