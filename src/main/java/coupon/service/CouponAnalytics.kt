/*
 * A fun interface for logging coupon screen events; trackScreen logs the screen name as an event.
 */
package coupon.service

/** Where the coupon screens log their events. */
fun interface CouponAnalytics {
    fun log(event: String)

    /** Logs that the screen named screenName shows. */
    fun trackScreen(screenName: String) = log(screenName)
}
