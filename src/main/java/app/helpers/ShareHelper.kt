/*
 * Navigates to the collected coupon list showing every coupon type, using the given context both
 * to build the route and to start it.
 */
package app.helpers

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import couponpage.CouponPage

/** The coupon pages' way to the member's coupons. */
object ShareHelper {

    /** Opens the coupon screen at the member's coupons. */
    @JvmStatic
    fun open(context: Context?) {
        // A null context does nothing.
        val from = context ?: return
        CouponRouteArgs(from).toRoute(CouponPage.CollectedCouponList, CouponType.All).navigate(from, null)
    }
}
