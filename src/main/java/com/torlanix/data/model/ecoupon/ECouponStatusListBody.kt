package com.torlanix.data.model.ecoupon

/** Asks for the member's copies of the coupons in couponFilter (ids joined by "_"), a page after cursorId. */
class ECouponStatusListBody(
    @JvmField val accountId: String?,
    @JvmField val memberId: Long,
    @JvmField val type: String,
    @JvmField val pageSize: Int,
    @JvmField val couponFilter: String?,
    @JvmField val cursorId: Long,
)
