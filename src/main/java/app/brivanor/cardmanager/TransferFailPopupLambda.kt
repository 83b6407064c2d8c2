/*
 * When a TransferFailEvent arrives, shows a popup with the transfer-point failure title and
 * message, using the fragment's context and its parent fragment manager.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.handlers.StringResources

class TransferFailPopupLambda(private val fragment: MemberCardManagerFragment) : (TransferFailEvent) -> Unit {
    override fun invoke(event: TransferFailEvent) {
        NormalCustomPopup.create(
            fragment.requireContext().getString(
                StringResources.member_card_manager_transfer_point_fail_popup_title
            ),
            fragment.requireContext().getString(
                StringResources.member_card_manager_transfer_point_fail_popup_message
            )
        ).apply {
            // There is no confirm action; closing is handled by the dismiss listener, which is
            // given the popup itself.
            this.confirmListener = null
            this.dismissListener = TransferFailDismissListener(this)
            show(fragment.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
