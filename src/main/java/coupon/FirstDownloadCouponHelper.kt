/*
 * Finds the first-download coupon in a coupon feed and checks whether it can be taken, using a
 * clock in seconds.
 */
package coupon

import com.torlanix.data.model.php.PhpCouponList

/** The coupon a new member gets on their first download of the app. */
object FirstDownloadCouponHelper {
    /**
     * Coupons match only by exact type. An end_time of 0 means no end, so with now at 1000, start
     * at 900 and end at 0, the coupon is available.
     */
    const val TYPE = "first_download"

    /** The first first-download coupon of feed, or null. */
    @JvmStatic
    fun findFirstDownloadCoupon(feed: List<PhpCouponList.Item>): PhpCouponList.Item? =
        feed.firstOrNull { it.coupon.type == TYPE }

    /** Whether item can be taken now: it is enabled and now is in its time range (seconds). */
    @JvmStatic
    fun isAvailable(item: PhpCouponList.Item, now: Long = System.currentTimeMillis() / 1000): Boolean =
        item.coupon.isEnabled && now >= item.coupon.start_time && (item.coupon.end_time == 0L || now <= item.coupon.end_time)
}
