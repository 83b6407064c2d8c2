/*
 * Holds the shipping-coupon and cart-code types: an enum of discount kinds with a lenient name
 * lookup, the detail checkout shows for one shipping coupon, and the answer to a keyed-in code.
 * ShippingCouponDetail keeps discountTypeDef as raw text, which callers turn into a kind through
 * ShippingCouponDiscountType.from. Its get functions return fields, one of them under a different
 * name.
 */
package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** How a shipping coupon discounts: free shipping, free up to a percentage, an amount or a percentage off. */
enum class ShippingCouponDiscountType {
    FreeShipping, FreeShippingByPercent, Amount, Percent, Unknown;

    companion object {
        /**
         * Compares names ignoring case, so "freeshipping" gives FreeShipping. A null or unmatched
         * name finds no entry and falls back to Unknown instead of throwing as valueOf would.
         */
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

    // The cart's coupon selector's: the member's copy (slaveId), the discount, where it is used,
    // its text, thresholds (price, pieces) and what is still missing of them, whether it fits the
    // shipping type and items chosen, and its end.
    @JvmField var slaveId: Long? = null
    @JvmField var discountPrice: BigDecimal? = null
    @JvmField var discountPercent: Double? = null
    @JvmField var isOffline: Boolean? = null
    @JvmField var ticketDisplayText: String? = null
    @JvmField var isApplicableForSomeProducts: Boolean? = null
    @JvmField var hasECouponUsingMinPrice: Boolean? = null
    @JvmField var eCouponUsingMinPrice: BigDecimal? = null
    @JvmField var eCouponMinPriceBalance: BigDecimal? = null
    @JvmField var pieceThreshold: Int? = null
    @JvmField var pieceThresholdBalance: Int? = null
    @JvmField var isMatchedShippingProfile: Boolean? = null
    @JvmField var isMatchedSalePage: Boolean? = null
    @JvmField var usingEndDateTime: TorlanixDate? = null

    fun getSlaveId(): Long? = slaveId

    fun getECouponMaxDiscountLimit(): BigDecimal? = maxDiscountLimit

    fun getECouponUsingMinPrice(): BigDecimal? = eCouponUsingMinPrice

    fun getECouponMinPriceBalance(): BigDecimal? = eCouponMinPriceBalance

    fun getPieceThresholdBalance(): Int? = pieceThresholdBalance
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

    /**
     * promoCodeType holds which DispatchCodeType the keyed code turned out to be, and stays null
     * when the answer carries none.
     */
    class DispatchResult {
        @JvmField var promoCodeType: DispatchCodeType? = null
    }
}
