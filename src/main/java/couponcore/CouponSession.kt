/*
 * Wraps the context the coupon screens use and opens their private preferences file from it.
 */
package couponcore

import android.content.Context
import android.content.SharedPreferences

/** The coupon screens' session: the application's context they run in, and what they keep on the device. */
class CouponSession(@JvmField val context: Context) {
    /**
     * Fetched from the context on every read, under a fixed file name in private mode.
     */
    val sharedPreferences: SharedPreferences get() = context.getSharedPreferences("com.torlanix.module.coupon", Context.MODE_PRIVATE)
}
