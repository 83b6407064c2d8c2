package couponcore

import android.content.Context

/** The coupon screens' session: the application's context they run in. */
class CouponSession(@JvmField val context: Context)
