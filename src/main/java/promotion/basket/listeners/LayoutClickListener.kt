/*
 * Type 0 calls handleLayoutClick on a PromotionBasketLayout target; any other type treats the
 * target as a PromotionDialogHolder and reports a null result through its callback.
 */
package promotion.basket.listeners

import android.view.View
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import promotiondialog.PromotionDialogHolder

class LayoutClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as PromotionBasketLayout).apply { handleLayoutClick() }
            else -> (target as PromotionDialogHolder).apply { callback.onResult(null) }
        }
    }
}
