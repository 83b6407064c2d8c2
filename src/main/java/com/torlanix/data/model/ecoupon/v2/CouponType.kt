/*
 * Each entry is one filter choice: All keeps coupons of every type and each of the others keeps a
 * single type.
 */
package com.torlanix.data.model.ecoupon.v2

/** The coupons a coupon list shows: all, or those of one type. */
enum class CouponType {
    All,
    General,
    Shipping,
    DirectGift,

    /** Gift coupons, and the shop's custom e-coupons: those taken at a store chosen for them. */
    Gift,
    ECouponCustom,
}
