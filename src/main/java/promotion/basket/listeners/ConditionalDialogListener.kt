/*
 * On any button press, calls PromotionBasketLayout.handleDialogConfirm with the target when
 * condition was true at construction; otherwise the click does nothing here.
 */
package promotion.basket.listeners

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout

class ConditionalDialogListener(val target: PromotionBasketLayout, val condition: Boolean) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (condition) PromotionBasketLayout.handleDialogConfirm(target)
    }
}
