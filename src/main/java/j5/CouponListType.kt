package j5

/** The coupon screen's pages, as the delivery sheet names them. */
typealias CouponListType = couponpage.CouponPage
