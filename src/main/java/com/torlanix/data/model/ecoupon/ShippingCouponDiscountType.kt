package com.torlanix.data.model.ecoupon

/** How a shipping coupon discounts: free shipping, free up to a percentage, an amount or a percentage off. */
enum class ShippingCouponDiscountType {
    FreeShipping, FreeShippingByPercent, Amount, Percent, Unknown;

    companion object {
        @JvmStatic
        fun from(name: String?): ShippingCouponDiscountType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}

/** A shipping coupon as the checkout shows it. */
class ShippingCouponDetail {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var discountTypeDef: String? = null
    @JvmField var maxDiscountLimit: java.math.BigDecimal? = null
}

/** What a coupon discount is calculated as. */
enum class ECouponCalculateTypeDef { ECoupon, ShippingCoupon, PromoCode }

/** The kinds of code a member can key in at the cart. */
enum class DispatchCodeType { PromoCode, ECoupon, ShippingCoupon, ReferralCode }

/** What keying a code in at the cart answered: return code, message and what the code turned out to be. */
class DispatchCodeResponse {
    @JvmField var returnCode: String? = null
    @JvmField var message: String? = null
    @JvmField var dispatchResult: DispatchResult? = null

    class DispatchResult {
        @JvmField var promoCodeType: DispatchCodeType? = null
    }
}
