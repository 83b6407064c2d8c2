/*
 * Reads the coupon service's feed. Every field has a default, so each class can be built without
 * arguments, and Coupon() then has id 0, an empty type, isEnabled false, and zero limits and
 * times.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName

/** The shop's coupons of the coupon service. */
data class PhpCouponList(@SerializedName("feed") val feed: List<Item> = emptyList()) {

    /**
     * An Item built without a coupon holds that all-default Coupon, never null.
     */
    data class Item(@SerializedName("coupon") val coupon: Coupon = Coupon())

    /** A coupon: "first_download" ones go to a new member once; usage_limit of count_limit are taken. */
    data class Coupon(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("type") val type: String = "",
        @SerializedName("isEnabled") val isEnabled: Boolean = false,
        @SerializedName("count_limit") val count_limit: Int = 0,
        @SerializedName("usage_limit") val usage_limit: Int = 0,
        @SerializedName("start_time") val start_time: Long = 0,
        @SerializedName("end_time") val end_time: Long = 0,
    )
}
