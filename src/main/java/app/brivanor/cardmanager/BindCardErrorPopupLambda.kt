/*
 * Shows an error popup for a bind-card error event. Confirming either closes the popup only, or
 * also navigates back, depending on the event's shouldGoBack flag.
 */
package app.brivanor.cardmanager

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindCardErrorPopupLambda(private val fragment: MemberBindCardFragment) :
    (ErrorMessageEvent) -> Unit {
    override fun invoke(cardResult: ErrorMessageEvent) {
        // A null message in the event falls back to the generic system-busy string.
        val message = cardResult.message
            ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val ePopup = NormalCustomPopup.newInstance(
            message = message
        )
        // With no cancel listener, confirm is the only action this code wires up.
        ePopup.cancelListener = null
        // When going back, the popup is dismissed before the back press is sent.
        ePopup.confirmListener = {
            if (cardResult.shouldGoBack) {
                ePopup.dismiss()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                ePopup.dismiss()
            }
        }
        ePopup.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
