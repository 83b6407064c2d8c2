/*
 * Turns an error event into a dialog shown through the fragment's parent fragment manager.
 * Dismissal is handed to PopupDismissLambda, along with the event and the popup itself.
 */
package app.brivanor.forgetcard

import app.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

// Shows an error popup for a ShowErrorMessageEvent in VerifyCodeFragment.
class AlertPopupLambda(private val fragment: VerifyCodeFragment) : (ShowErrorMessageEvent) -> Unit {
    override fun invoke(event: ShowErrorMessageEvent) {
        // A null message falls back to the localized system-busy text.
        val errorMessage = event.message ?: fragment.requireContext().getString(R.string.alert_system_busy)
        val normalCustomPopup = NormalCustomPopup.NormalCustomPopupFactory.create(
            message = errorMessage
        )
        normalCustomPopup.onCancel = null
        normalCustomPopup.onDismiss = PopupDismissLambda(event, normalCustomPopup, fragment)
        normalCustomPopup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
