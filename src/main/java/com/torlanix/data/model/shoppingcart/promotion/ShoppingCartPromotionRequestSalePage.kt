/*
 * Flattens the cart's items into the shape a promotion request sends: from() copies each item's
 * sale page id, SKU id, price and quantity in cart order, and a null cart or a null item list
 * gives an empty list.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/** An item of the cart as a promotion calculation is told of it. */
data class ShoppingCartPromotionRequestSalePage(
    val salePageId: Long,
    val saleProductSKUId: Long,
    val price: BigDecimal,
    val qty: Int,
) {
    companion object {
        /** The cart's items; none when there is no cart. */
        fun from(data: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            data?.salePageList.orEmpty().map { ShoppingCartPromotionRequestSalePage(it.salePageId, it.saleProductSKUId, it.price, it.qty) }
    }
}
