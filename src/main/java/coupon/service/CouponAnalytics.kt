package coupon.service

/** Where the coupon screens log their events. */
interface CouponAnalytics {
    fun log(event: String)
}
