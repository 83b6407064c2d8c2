package ecoupon

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The routes the coupon detail and the main screen's coupon dialogs open. */
object ECouponDialog {
    /** The login, for a signed-out visitor who wants a coupon. */
    @JvmStatic
    fun login(): RouteMeta = RouterHelper.build(RouteNames.routingLoginMainActivity)

    /** The coupon screen. */
    @JvmStatic
    fun route(): RouteMeta = RouterHelper.build(RouteNames.routingCouponMainActivity)
}
