/*
 * All fields are public mutable @JvmField properties that Java reads directly; a few Kotlin
 * members add getter names on top. Money amounts are BigDecimal and default to zero, while
 * DiscountPercent and ExchangePoint are doubles. The dates are nullable TorlanixDate values.
 */
package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * An e-coupon of the shop: its type and discount, how many there are, when it can be collected
 * (StartDateTime to EndDateTime) and used, where (online, offline), and what it costs in points.
 */
class ECouponDetail {
    @JvmField var Id: Long = 0
    @JvmField var Name: String? = null
    @JvmField var Description: String? = null
    @JvmField var TypeDef: String? = null
    @JvmField var CouponTotalCount: Int = 0
    @JvmField var RemainingCount: Int = 0
    @JvmField var DiscountTypeDef: String? = null
    /**
     * A read-only Kotlin view of DiscountTypeDef. Java sees it as getDiscountTypeDef(), because
     * the field itself has no getter.
     */
    val discountTypeDef: String? get() = DiscountTypeDef
    @JvmField var DiscountPercent: Double = 0.0
    @JvmField var DiscountPrice: BigDecimal = BigDecimal.ZERO
    @JvmField var ECouponUsingMinPrice: BigDecimal = BigDecimal.ZERO
    @JvmField var ECouponMaxDiscountLimit: BigDecimal = BigDecimal.ZERO
    @JvmField var StartDateTime: TorlanixDate? = null
    @JvmField var EndDateTime: TorlanixDate? = null
    @JvmField var UsingStartDateTime: TorlanixDate? = null
    @JvmField var UsingEndDateTime: TorlanixDate? = null
    @JvmField var ExchangePoint: Double = 0.0
    @JvmField var IsOnline: Boolean = true
    @JvmField var IsOffline: Boolean = false
    @JvmField var ShippingDiscountType: String? = null
    @JvmField var ShippingMethod: String? = null
    @JvmField var ImageUrl: String? = null
    @JvmField var GiftNote: String? = null
    @JvmField var IsTransferable: Boolean = false
    /** Where a store coupon is shown to the cashier: App or Store. */
    @JvmField var UseChannel: String? = null

    // As the cart's coupon selector reads a member's copy (Id) of coupon ECouponId: its text, its
    // threshold and what the cart still misses of it, whether it is for some items only and fits
    // the cart's, how its discount is taken, whether the cart chose it, and a gift's stock.
    @JvmField var ECouponId: Long = 0
    @JvmField var TicketDisplayText: String = ""
    @JvmField var ECouponTypeDef: String? = null
    @JvmField var IsApplicableForSomeProducts: Boolean = false
    @JvmField var IsMatchedSalePage: Boolean = true
    @JvmField var HasECouponUsingMinPrice: Boolean = false
    /**
     * Unlike ECouponUsingMinPrice, this is nullable, so a missing shortfall is null rather than
     * zero. HasECouponUsingMinPrice is kept as a separate flag.
     */
    @JvmField var ECouponMinPriceBalance: BigDecimal? = null
    @JvmField var CalculateTypeDef: String? = null
    /**
     * A nullable Boolean, so it can be true, false or unset; test it with == true rather than as a
     * plain condition.
     */
    @JvmField var IsSelected: Boolean? = null
    @JvmField var HasStock: Boolean = true

    fun getECouponMaxDiscountLimit(): BigDecimal = ECouponMaxDiscountLimit

    fun getECouponMinPriceBalance(): BigDecimal? = ECouponMinPriceBalance

    /**
     * Compares CalculateTypeDef with each entry name, ignoring case, so a lower-case spelling of
     * an entry's name still matches. A null or unknown string gives null.
     */
    fun getCalculateTypeDef(): ECouponCalculateTypeDef? = ECouponCalculateTypeDef.entries.firstOrNull { it.name.equals(CalculateTypeDef, true) }
}
