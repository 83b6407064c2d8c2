package melvaria

import cartitem.ShoppingCartItem

class ShippingHintItem(
    val hint: String,
    private val spanSize: Int,
) : ShoppingCartItem {
    /**
     * Fixed view type 8; the adapter picks ShippingHintViewHolder by this value.
     */
    override fun getViewType(): Int {
        return 8
    }

    override fun getSpanSize(): Int {
        return spanSize
    }
}
