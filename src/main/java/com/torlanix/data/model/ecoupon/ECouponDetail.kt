package com.torlanix.data.model.ecoupon

/** An e-coupon of the shop: its type and how many there are. */
class ECouponDetail {
    @JvmField
    var TypeDef: String? = null

    @JvmField
    var CouponTotalCount: Int = 0
}
