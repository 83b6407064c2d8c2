package com.torlanix.data.model.ecoupon.v2

/** The kinds of coupon a coupon list shows. */
enum class CouponType {
    All,
}
