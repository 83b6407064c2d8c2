package com.torlanix.base.router.args.coupon

/** The route of the coupon screen at a page and a type of coupons, as the delivery sheet names it. */
typealias CouponListRoute = CouponRouteArgs
