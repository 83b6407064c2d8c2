/*
 * Dispatches a click by type. Type 0 asks the basket view holder's listener to delete the given
 * sale page's line, passing the holder's adapter position, ids, title (empty when null) and
 * related groups. Any other type hands extra, cast to FilterItem, to the holder's onItemClick when
 * one is set. target and extra must have the types the chosen branch casts to, or the click throws
 * ClassCastException.
 */
package promotion.basket.listeners

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketViewHolder
import itemwrapper.ClickCallbackHolder
import itemwrapper.FilterItem

class ItemClickListener(val type: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as PromotionBasketViewHolder).apply {
                val salePage = extra as PromotionEngineCalculateSalePage
                // adapterPosition is read when the click happens, not when the listener is
                // created.
                listener.onDeleteItem(adapterPosition, salePage.salePageId,
                    salePage.saleProductSKUId, salePage.saleProductTitle ?: "", salePage.relatedItemGroupEntity)
            }
            else -> (target as ClickCallbackHolder).apply {
                val extraItem = extra as FilterItem
                onItemClick?.invoke(extraItem)
            }
        }
    }
}
