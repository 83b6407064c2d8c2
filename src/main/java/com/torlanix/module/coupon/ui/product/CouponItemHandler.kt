/*
 * Defines the single tap a coupon row hands on: opening the tapped coupon.
 */
package com.torlanix.module.coupon.ui.product

import app.vallelor.Coupon2

/** Opens what a tapped coupon leads to. */
interface CouponItemHandler {
    fun onCouponClick(coupon: Coupon2)
}
