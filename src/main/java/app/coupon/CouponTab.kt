package app.coupon

/** The coupon screen's pages, under the name the member settings form uses. */
typealias CouponTab = couponpage.CouponPage
