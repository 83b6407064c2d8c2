package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** An e-coupon of the shop: its type and how many there are. */
class ECouponDetail {
    @JvmField
    var TypeDef: String? = null

    @JvmField
    var CouponTotalCount: Int = 0

    // A coupon the cart may use: which one (ECouponId) and the member's copy of it (Id), where it
    // is used, its text, its discount and threshold, its end, and whether the cart chose it.
    @JvmField
    var ECouponId: Long = 0

    @JvmField
    var Id: Long = 0

    @JvmField
    var IsOnline: Boolean = true

    @JvmField
    var IsOffline: Boolean = false

    @JvmField
    var TicketDisplayText: String = ""

    @JvmField
    var ECouponTypeDef: String? = null

    @JvmField
    var DiscountPrice: BigDecimal = BigDecimal.ZERO

    @JvmField
    var ECouponMaxDiscountLimit: BigDecimal = BigDecimal.ZERO

    @JvmField
    var IsApplicableForSomeProducts: Boolean = false

    /** False when none of the cart's items is one the coupon applies to. */
    @JvmField
    var IsMatchedSalePage: Boolean = true

    @JvmField
    var HasECouponUsingMinPrice: Boolean = false

    @JvmField
    var ECouponUsingMinPrice: BigDecimal = BigDecimal.ZERO

    /** How much more the cart must cost before the coupon can be used. */
    @JvmField
    var ECouponMinPriceBalance: BigDecimal? = null

    @JvmField
    var CalculateTypeDef: String? = null

    @JvmField
    var UsingEndDateTime: TorlanixDate? = null

    @JvmField
    var IsSelected: Boolean? = null

    @JvmField
    var HasStock: Boolean = true

    fun getECouponMaxDiscountLimit(): BigDecimal = ECouponMaxDiscountLimit

    fun getECouponMinPriceBalance(): BigDecimal? = ECouponMinPriceBalance

    fun getCalculateTypeDef(): ECouponCalculateTypeDef? = ECouponCalculateTypeDef.from(CalculateTypeDef)
}
