/*
 * Maps the server's coupon type names to constants, comparing them case-insensitively.
 */
package com.torlanix.base.config

/** The kinds of coupon a member takes: all of them, a gift coupon, an e-coupon of the shop's own; value is the server's name. */
enum class CouponType(private val value: String) {
    All("All"),
    GIFT_COUPON("GiftCoupon"),
    ECOUPON("ECoupon");

    /**
     * Returns the server name that from() matches against, so from(t.getValue()) gives back t for
     * every constant.
     */
    fun getValue(): String = value

    companion object {
        /** The type the server names value; an unknown one is an e-coupon. */
        @JvmStatic
        fun from(value: String?): CouponType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ECOUPON
    }
}
