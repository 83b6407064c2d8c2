package routes

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import couponpage.CouponPage

/** The route a coupon taken leads on to: the member's coupons. */
object RouteHelper {
    @JvmStatic
    fun getRoute(): RouteMeta = RouterHelper.build(RouteNames.routingCouponMainActivity)
        .also { it.extras = bundleOf("page" to CouponPage.CollectedCouponList.name) }
}
