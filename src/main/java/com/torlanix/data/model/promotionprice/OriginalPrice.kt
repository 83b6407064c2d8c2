package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A sale page's own price and listed price, before price promotions. */
data class OriginalPrice(val price: BigDecimal, val suggestPrice: BigDecimal)

/** A sale page's price after the price promotions, and the label of the promotion that gave it (null: none did). */
data class DiscountPrice(val price: BigDecimal, val suggestPrice: BigDecimal, val promotionLabel: String?)
