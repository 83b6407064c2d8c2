/*
 * Closes the popup when invoked, and when the error message asks to go back, also sends a back
 * press through the fragment's activity.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(
    val errorMessage: ShowErrorMessage,
    val popup: NormalCustomPopup,
    val fragment: MemberCardManagerFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (errorMessage.shouldGoBack) {
            popup.dismiss()
            // requireActivity throws if the fragment is not attached at this point.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            popup.dismiss()
        }
    }
}
