package com.torlanix.data.model.ecoupon.v2

/** A store where a coupon can be taken: its city, name, address and code, how many are left there, and where it lies. */
data class CouponAvailableLocation(
    val locationId: Long? = null,
    val cityName: String? = null,
    val locationName: String? = null,
    val address: String? = null,
    val locationCode: String? = null,
    val qty: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
