package kj

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The route a coupon code keyed in while signed out goes on to: the login. */
object ECouponDialog {
    fun createRoute(): RouteMeta = RouterHelper.build(RouteNames.routingLoginMainActivity)
}
