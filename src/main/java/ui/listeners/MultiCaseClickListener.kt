/*
 * Sends one click to one of four targets chosen by index: a login button, a member card popup, a
 * popup ad, or a wallet dialog.
 */
package ui.listeners

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.popupad.PopupAd
import com.payments91app.sdk.wallet.WalletActionDialog

// Dispatches the click to the handler selected by caseIndex.
class MultiCaseClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The target must be the type cast for its index, or the cast throws when the view is
        // clicked.
        when (caseIndex) {
            0 -> LineLoginButton.onLoginClick(target as LineLoginButton)
            1 -> {
                val unbindAndTransferPointMemberCardPopup = target as UnbindAndTransferPointMemberCardPopup
                unbindAndTransferPointMemberCardPopup.dismiss()
            }
            2 -> {
                val popupAd = target as PopupAd
                popupAd.onCloseClick()
                popupAd.dismiss()
            }
            else -> {
                // Every index other than 0 to 2 ends up here, so an index such as 7 still casts
                // the target to WalletActionDialog.
                val dialog = target as WalletActionDialog
                dialog.onSecondaryClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
