/*
 * Runnable that asks the layout's adapter to redraw the item at the position fixed when the
 * runnable was created.
 */
package promotion.basket.listeners

import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout

class ItemChangedRunnable(val target: PromotionBasketLayout, val position: Int) : Runnable {
    override fun run() {
        target.adapter.notifyItemChanged(position)
    }
}
