package com.torlanix.module.coupon.uiv2.main

/** The coupon screen under the name its dialogs' listeners give it. */
typealias CouponMainActivityV2 = com.torlanix.module.coupon.ui.main.CouponMainActivity
