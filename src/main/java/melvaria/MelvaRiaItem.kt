package melvaria

import cartitem.ShoppingCartItem
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class MelvaRiaItem(
    val salePageItem: SalePageList,
    val shippingType: String,
    private val spanSize: Int,
) : ShoppingCartItem {
    /**
     * Fixed view type 26; it must stay distinct from the other item view types.
     */
    override fun getViewType(): Int {
        return 26
    }

    override fun getSpanSize(): Int {
        return spanSize
    }
}
