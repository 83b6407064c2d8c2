/*
 * The counts default to zero, so a datum without them shows zero points, zero coupons and zero
 * stored value.
 */
package com.torlanix.data.model.member

/** The items of a member card: points, coupons and stored value. */
data class VipMemberItemData(
    val returnCode: String? = null,
    val datum: Datum? = null,
) {
    data class Datum(
        val totalPoint: Long = 0,
        val couponCount: Int = 0,
        val storedValue: Long = 0,
    )
}
