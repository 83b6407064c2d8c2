package coupon.service

/** Where the coupon screens log their events. */
fun interface CouponAnalytics {
    fun log(event: String)
}
