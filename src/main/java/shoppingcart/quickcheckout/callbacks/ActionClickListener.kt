/*
 * Turns a dialog button click into a popup action: whichever button is pressed, the PopupAction
 * given at construction goes to onPopupAction.
 */
package shoppingcart.quickcheckout.callbacks

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class ActionClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val action: QuickCheckoutViewModel.PopupAction,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.onPopupAction(action)
    }
}
