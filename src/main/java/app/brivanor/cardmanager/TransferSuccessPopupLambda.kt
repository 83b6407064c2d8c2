/*
 * Builds the success popup text by formatting the transferred points with PointFormatter and
 * putting the target card's name and code into the message string.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import app.handlers.StringResources
import util.PointFormatter

class TransferSuccessPopupLambda(private val fragment: MemberCardManagerFragment) : (TransferResult) -> Unit {
    override fun invoke(result: TransferResult) {
        val title = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_success_title)
        val message = fragment.requireContext().getString(
            StringResources.member_card_manager_transfer_point_success_popup_message,
            PointFormatter.format(result.transferPoint),
                result.cardTransferTo.cardName,
                result.cardTransferTo.cardCode
        )

        MemberCardOperationSuccessPopup.create(title, message).apply {
            // Only confirmation has a handler here and dismissal has none, the reverse of the
            // failure popup, which handles dismissal only; the confirm listener receives both the
            // fragment and this popup.
            this.confirmListener = TransferSuccessConfirmListener(fragment, this)
            this.dismissListener = null
            show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
        }
    }
}
