package app.coupon

/** The coupon SDK's settings: the shop whose coupons it serves and the shop's service key. */
data class AppSettings(val shopId: Int, val serviceKey: String)
