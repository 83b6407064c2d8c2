/*
 * Dismisses the dialog on any button press and then passes the layout's confirmPayload to its
 * listener's onConfirm, whichever button was pressed.
 */
package promotion.basket.listeners

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout

class BasketDialogClickListener(val target: PromotionBasketLayout) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        target.mListener.onConfirm(target.confirmPayload)
    }
}
