/*
 * Dispatches a click by id: 0 cancels and closes a screenshot request dialog, 1 invokes a
 * function, 2 dismisses an AlertDialog, and any other id runs a wallet prompt's optional close
 * callback before dismissing it.
 */
package app.melrabex

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.payments91app.sdk.wallet.WalletPromptDialog

class PopupClickListener(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> (target as ScreenshotRequestDialog).let {
                it.requestListener?.onCancel()
                it.dismiss()
            }
            1 -> (target as Function0<*>).invoke()
            2 -> with(target as AlertDialog) {
                dismiss()
            }
            else -> with(target as WalletPromptDialog) {
                onCloseClick?.invoke()
                dismiss()
            }
        }
    }
}
