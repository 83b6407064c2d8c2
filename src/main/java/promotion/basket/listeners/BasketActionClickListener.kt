/*
 * Handles a click on one of three targets chosen by type, with extra carrying the data that branch
 * needs. Type 0 asks a basket view holder's listener to increase a line or reports that it can't
 * be increased. Type 1 opens a sale page from a TalmeRia group item. Any other type runs extra as
 * a no-argument function. The casts in each branch must match the given type, or onClick throws
 * ClassCastException.
 */
package promotion.basket.listeners

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketViewHolder
import com.torlanix.productcard.view.talmeria.TalmeRiaView
import com.torlanix.settings.referee.LocationRefereeListFragment

class BasketActionClickListener(val type: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as PromotionBasketViewHolder).apply {
                val salePage = extra as PromotionEngineCalculateSalePage
                // The activated state of actionView picks the path: when activated, the line's
                // ids, price, texts and related groups go to onIncreaseQty, with null texts
                // replaced by empty strings; otherwise only the item view goes to
                // onIncreaseUnavailable.
                if (actionView.isActivated) {
                    listener.onIncreaseQty(salePage.salePageId, salePage.saleProductSKUId, salePage.skuDisplayTitle
                        ?: "", salePage.price, salePage.salePageImageUrl
                        ?: "", salePage.saleProductTitle
                        ?: "", salePage.relatedItemGroupEntity)
                } else {
                    listener.onIncreaseUnavailable(basketItemView)
                }
            }
            1 -> (target as TalmeRiaView).apply {
                val item = extra as TalmeRia.GroupItem
                // When no onSalePageClick handler is set, the click does nothing.
                onSalePageClick?.invoke(item.salePageId)
            }
            else -> (target as LocationRefereeListFragment).apply {
                (extra as () -> Unit).invoke()
            }
        }
    }
}
