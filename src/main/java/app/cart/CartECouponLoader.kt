package app.cart

/** Opens a product's page from a coupon's products, as the coupon products page's listener names it. */
typealias CartECouponLoader = routing.CartECouponLoader
