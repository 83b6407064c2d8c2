package com.torlanix.module.coupon.service

/** Where a coupon bought with points is asked to be used. */
object CouponFilter {
    /** All: wherever the coupon itself is used. */
    enum class Type { All }
}
