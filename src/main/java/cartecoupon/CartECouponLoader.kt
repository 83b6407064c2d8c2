package cartecoupon

/** Opens a tapped card's product page, as the tag page's listeners call it. */
typealias CartECouponLoader = routing.CartECouponLoader
