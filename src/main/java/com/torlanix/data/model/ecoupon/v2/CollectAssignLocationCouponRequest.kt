package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * Request for 指定門市優惠券領取.
 */
data class CollectAssignLocationCouponRequest(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("eCouponId")
    val eCouponId: Long,
    @SerializedName("LocationCode")
    val locationCode: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("supportVersion")
    val supportVersion: Int,
)
