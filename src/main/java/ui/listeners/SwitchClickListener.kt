/*
 * Sends a click either to the login button's login handler at index 0, or to a wallet dialog's
 * primary action at any other index.
 */
package ui.listeners

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import com.payments91app.sdk.wallet.WalletActionDialog

// Dispatches the click to the handler selected by caseIndex.
class SwitchClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> LineLoginButton.onLoginClick(target as LineLoginButton)
            else -> {
                val dialog = target as WalletActionDialog
                // The primary callback may be unset, but the dialog is dismissed either way.
                dialog.onPrimaryClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
