/*
 * Shows a fixed bind-card failure popup whose single confirm action only closes it. The popup's
 * title and message always come from string resources, and the marker passed in is ignored.
 */
package app.brivanor.cardmanager

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindCardFailPopupLambda(private val fragment: MemberBindCardFragment) :
    (StabilityInstanceHolder) -> Unit {
    override fun invoke(_marker: StabilityInstanceHolder) {
        // Nothing from the event is used, so every failure shows the same text.
        NormalCustomPopup.newInstance(
            title = fragment.requireContext()
                .getString(StringResources.member_card_manager_bind_card_fail_popup_title),
            message = fragment.requireContext()
                .getString(StringResources.member_card_manager_bind_card_fail_popup_message),
        ).also { popup ->
            popup.cancelListener = null
            // No navigation follows, so the user stays on the bind-card screen.
            popup.confirmListener = {
                popup.dismiss()
            }
            // Uses the same tag as the error popup, on the parent fragment manager.
            popup.show(
                fragment.parentFragmentManager,
                "NormalCustomDialog"
            )
        }
    }
}
