/*
 * Dialog click listener that always sends PopupAction.GoToHome to the popup, whatever dialog or
 * button index it receives.
 */
package shoppingcart.quickcheckout.callbacks

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class GoToHomeClickListener(private val popup: QuickCheckoutOrderInfoPopup) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.onPopupAction(QuickCheckoutViewModel.PopupAction.GoToHome)
    }
}
