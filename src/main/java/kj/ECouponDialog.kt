/*
 * Both createRoute and newInstance give the login route, and newInstance accepts any arguments and
 * drops them.
 */
package kj

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The route a coupon code keyed in while signed out goes on to: the login. */
object ECouponDialog {
    /**
     * Each call builds a new route from the login route name through RouterHelper.
     */
    fun createRoute(): RouteMeta = RouterHelper.build(RouteNames.routingLoginMainActivity)

    /** The login route with each of its arguments left at its default (the callers' last one, 127, is that mask). */
    @Suppress("UNUSED_PARAMETER")
    fun newInstance(vararg defaults: Any?): RouteMeta = createRoute()
}
