package com.torlanix.module.coupon.ui.store

import coupon.main.CouponMainViewModel

/** A page of the coupon screen that sends the member to another of its tabs (my coupons' empty row to the coupon list). */
interface CouponTabNavigator {
    /** The coupon screen's view model, whose tab state selects its tab. */
    val mainViewModel: CouponMainViewModel
}
