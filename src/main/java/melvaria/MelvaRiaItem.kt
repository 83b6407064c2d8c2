package melvaria

import cartitem.ShoppingCartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class MelvaRiaItem(
    val salePageItem: SalePageList,
    val shippingType: String,
    private val spanSize: Int,
) : ShoppingCartItem {
    /**
     * Fixed view type; it must stay distinct from the other item view types.
     */
    override fun getViewType(): Int {
        return CheckSalePageAdapter.VIEW_TYPE_SALE_PAGE
    }

    override fun getSpanSize(): Int {
        return spanSize
    }
}
