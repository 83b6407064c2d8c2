package com.torlanix.data.model.shoppingcart.promotion.promocode

import java.math.BigDecimal

/**
 * What a promo code gives the cart: whether it matched, its pool group, whether e-coupons still
 * apply with it, the price it needs, its rule (promotion engine type, target type and discount).
 */
data class ShoppingCartPromoCodeCalculateResult(
    val isMatched: Boolean? = null,
    val poolGroupId: String? = null,
    val canUseECoupon: Boolean? = null,
    val reachPrice: BigDecimal? = null,
    val promoCode: String? = null,
    val promotionEngineType: String? = null,
    val targetType: String? = null,
    val ruleDiscount: BigDecimal? = null,
    val isExcludeTargetType: Boolean = false,
)
