package com.torlanix.data.model.ecoupon.v2

/** Whether the new coupon center is on; returnCode "API0001" is success. */
data class NewCouponCenterSwitch(
    val returnCode: String? = null,
    val data: Boolean? = null,
)
