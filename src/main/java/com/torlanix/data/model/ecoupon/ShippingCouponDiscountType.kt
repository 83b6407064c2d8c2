package com.torlanix.data.model.ecoupon

/** What a shipping coupon takes off the shipping fee: all of it, an amount, or a percentage. */
enum class ShippingCouponDiscountType {
    FreeShipping,
    Amount,
    Percent,
    Unknown;

    companion object {
        fun from(value: String?): ShippingCouponDiscountType = entries.firstOrNull { it.name.equals(value, true) } ?: Unknown
    }
}
