/*
 * Builds the coupon main route, applies WithInfoFlagsLambda.instance through withInfo, then sets
 * extras so "page" holds the CollectedCouponList page's name.
 */
package routes

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage
import app.coupon.ui.WithInfoFlagsLambda

/** The route a coupon taken leads on to: the member's coupons. */
object RouteHelper {
    @JvmStatic
    fun getRoute(): RouteMeta = RouterHelper.build(RouteNames.routingCouponMainActivity)
        .withInfo(WithInfoFlagsLambda.instance)
        .also { it.extras = bundleOf("page" to CouponPage.CollectedCouponList.name) }
}
