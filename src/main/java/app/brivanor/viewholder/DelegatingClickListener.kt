/*
 * Routes a single click listener type to three behaviors chosen by kind, casting target and
 * payload to the types that branch expects. Kind 0 calls a context function with the payload
 * view's context. Kind 1 forwards a product's sale page id to a selection view's callback. Any
 * other kind passes a wrapped sale page item to a gift coupon view's listener.
 */
package app.brivanor.viewholder

import android.content.Context
import android.view.View
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageListeners.ShippingHintListener
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView
import itemselection.ItemSelectionView
import productcard.ProductCardItem
import melvaria.MelvaRiaItem

class DelegatingClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Target and payload must match the kind given, since each branch casts them
                // directly.
                val function = target as Function1<Context, Unit>
                val iconTextView = payload as IconTextView
                val context = iconTextView.context
                function(context)
            }
            1 -> {
                val selectionView = target as ItemSelectionView
                val productItem = payload as ProductCardItem

                val onSalePageClick: Function1<Int, Unit>? = selectionView.onSalePageClick
                if (onSalePageClick != null) {
                    val salePageId = productItem.salePageId
                    onSalePageClick(salePageId)
                }
            }
            else -> {
                val giftCouponItemView: SalePageGiftCouponItemView = target as SalePageGiftCouponItemView
                val wrapper: MelvaRiaItem = payload as MelvaRiaItem
                val listener: ShippingHintListener? = giftCouponItemView.listener
                // With no listener attached, the click is ignored.
                if (listener == null) {
                    return
                }
                listener.onItemClick(wrapper.salePageItem)
            }
        }
    }
}
