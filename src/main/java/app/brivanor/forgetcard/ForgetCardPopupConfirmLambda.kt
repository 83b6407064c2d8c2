/*
 * Confirm action for an error popup in ForgetMemberCardFragment. It dismisses the popup in both
 * branches, and navigates back afterwards only when the error's shouldGoBack is true.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ForgetCardPopupConfirmLambda(
    val state: ShowErrorMessage,
    val popup: NormalCustomPopup,
    val fragment: ForgetMemberCardFragment
) : Function0<Unit> {
    override fun invoke() {
        if (state.shouldGoBack) {
            popup.dismiss()
            fragment.getViewModel().navigateBack()
        } else {
            popup.dismiss()
        }
    }
}
