package melvaria

import cartitem.ShoppingCartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter

class ShippingHintItem(
    val hint: String,
    private val spanSize: Int,
) : ShoppingCartItem {
    /**
     * Fixed view type; the adapter picks ShippingHintViewHolder by this value.
     */
    override fun getViewType(): Int {
        return CheckSalePageAdapter.VIEW_TYPE_SHIPPING_HINT
    }

    override fun getSpanSize(): Int {
        return spanSize
    }
}
