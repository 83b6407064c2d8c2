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
}
