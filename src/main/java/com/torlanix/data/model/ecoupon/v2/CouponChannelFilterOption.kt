package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/** One choice of a coupon list's channel filter: its name and the channel it keeps. */
data class CouponChannelFilterOption(
    @SerializedName("Name") val name: String?,
    @SerializedName("Value") val channel: CouponChannel?,
)
