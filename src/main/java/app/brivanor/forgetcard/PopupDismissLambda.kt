package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.handlers.LiveDataUtils

// Closes the error popup and, if the event asks for it, leaves the verify code screen.
class PopupDismissLambda(
    private val event: ShowErrorMessageEvent,
    private val normalCustomPopup: NormalCustomPopup,
    private val fragment: VerifyCodeFragment,
) : () -> Unit {
    override fun invoke() {
        // The flag is read before dismissing. Navigation back happens only after the popup is
        // closed.
        val shouldGoBack = event.shouldGoBack
        normalCustomPopup.dismiss()
        if (shouldGoBack) {
            LiveDataUtils.observeGoBack(fragment.viewModel.event)
        }
    }
}
