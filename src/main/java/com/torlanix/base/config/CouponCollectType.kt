package com.torlanix.base.config

/** How a coupon is collected: an e-coupon of the shop's own. */
enum class CouponCollectType { ECOUPON }
