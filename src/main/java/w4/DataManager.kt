package w4

/** The cart the cart screens share, under the name the coupon selector uses. */
typealias DataManager = cartdata.DataManager
