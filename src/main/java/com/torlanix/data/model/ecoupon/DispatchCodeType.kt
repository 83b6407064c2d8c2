package com.torlanix.data.model.ecoupon

/** What a redeemed code turned out to be: an e-coupon, a shipping coupon, or a promo code. */
enum class DispatchCodeType {
    ECoupon,
    ShippingCoupon,
    PromoCode,
}
