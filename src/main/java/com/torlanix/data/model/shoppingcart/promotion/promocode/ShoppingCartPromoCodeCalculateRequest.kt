package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage

/** Asks whether a promo code applies to the cart's items, shipped to an area and paid one of the ways given. */
data class ShoppingCartPromoCodeCalculateRequest(
    val shopId: Long,
    val shippingAreaId: Long,
    val salePageList: List<ShoppingCartPromotionRequestSalePage>,
    val promoCode: String,
    val payTypeList: List<String>,
)
