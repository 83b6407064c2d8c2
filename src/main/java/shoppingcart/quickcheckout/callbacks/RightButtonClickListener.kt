/*
 * Forwards a click on the alert's right button to the popup by passing that button's action and
 * actionData to handleAlertButtonAction. The dialog and index are ignored.
 */
package shoppingcart.quickcheckout.callbacks

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import dh.NextStepAlert

class RightButtonClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val rightButton: NextStepAlert.DialogButton,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAlertButtonAction(rightButton.action, rightButton.actionData)
    }
}
