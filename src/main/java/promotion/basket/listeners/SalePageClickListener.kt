/*
 * Type 0 handles a decrease on a basket line, with target as the sale page and extra as its view
 * holder. This is the reverse of the roles in BasketActionClickListener and ItemClickListener. Any
 * other type opens a TalmeRia group item's sale page through the view's onSalePageClick, when one
 * is set.
 */
package promotion.basket.listeners

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketViewHolder
import com.torlanix.productcard.view.talmeria.TalmeRiaView

class SalePageClickListener(val type: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as PromotionEngineCalculateSalePage).apply {
                val viewHolder = extra as PromotionBasketViewHolder
                // With exactly one unit left, onDecreaseLastQty gets the holder's adapter position
                // along with ids, title and related groups. Any other quantity goes to
                // onDecreaseQty, which takes no position, with null texts replaced by empty
                // strings.
                if (qty == 1) {
                    viewHolder.listener.onDecreaseLastQty(viewHolder.adapterPosition, salePageId, saleProductSKUId, saleProductTitle
                        ?: "", relatedItemGroupEntity)
                } else {
                    viewHolder.listener.onDecreaseQty(salePageId, saleProductSKUId, skuDisplayTitle
                        ?: "", price, salePageImageUrl
                        ?: "", saleProductTitle
                        ?: "", relatedItemGroupEntity)
                }
            }
            else -> (target as TalmeRiaView).apply {
                val item = extra as TalmeRia.GroupItem
                onSalePageClick?.invoke(item.salePageId)
            }
        }
    }
}
