package com.torlanix.module.coupon.ui.use.offline.wrapper

/** What the store-use page shows of a coupon: its title, what it gives and until when it is used. */
data class CouponOfflineUseDisplayData(val title: String, val discountText: String, val useEndTime: Long)

/** The coupon the store-use page is for: the shop's coupon and the member's copy. */
data class CouponOfflineUseActivityInfo(val couponId: Long, val memberCouponId: Long)
