/*
 * Handles two click actions. 0 forwards to the privacy dialog's confirm callback. Any other id
 * shows a titled dialog built from the promotion mutually exclusive title and message strings.
 */
package app.evlalin.privacy

import android.view.View
import app.shoppingcart.registration.R
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import promotion.MutuallyExclusiveDialogDismissListener
import promotion.MutuallyExclusiveDialogHost
import ui.dialog.DialogUtils

class PrivacyDialogClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                (target as LineBindingPrivacyDialog).onConfirmClick?.invoke()
            }
            else -> {
                val source = target as MutuallyExclusiveDialogHost
                // The strings are resolved from hostContext at click time, and each click passes a
                // new dismiss listener instance.
                DialogUtils.showTitledDialog(
                    source.hostContext,
                    source.hostContext.getString(R.string.promotion_mutually_exclusive_dialog_title),
                    source.hostContext.getString(R.string.promotion_mutually_exclusive_dialog_message),
                    MutuallyExclusiveDialogDismissListener()
                )
            }
        }
    }
}
