/*
 * Gson model of a named channel filter and its options; absent JSON keys stay null.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class ChannelFilter(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("ChannelOptions")
    val options: List<CouponChannelFilterOption>?,
)
