/*
 * Buttons of the point transfer confirm popup. Cancel only dismisses the popup. Confirm dismisses
 * it and then passes the chosen card's code to the sheet's confirmListener, and does nothing more
 * when the sheet has no listener set.
 */
package app.bundle.args

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** The point transfer popup's cancel: closes the popup, the sheet stays. */
class PopupCallback(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}

/** The point transfer popup's confirm: closes the popup and hands the chosen card's code to the sheet's listener. */
class PopupConfirmListener(
    private val sheet: CardPointTransferBottomSheet,
    private val item: CardListItem,
    private val popup: NormalCustomPopup,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        sheet.confirmListener?.invoke(item.code)
    }
}
