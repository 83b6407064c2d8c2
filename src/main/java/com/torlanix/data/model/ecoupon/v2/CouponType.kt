package com.torlanix.data.model.ecoupon.v2

/** The coupons a coupon list shows. */
enum class CouponType {
    All,
}
