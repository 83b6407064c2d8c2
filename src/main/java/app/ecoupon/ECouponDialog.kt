/*
 * Builds a new RouteMeta for the shopping cart route on each call.
 */
package app.ecoupon

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The route a dialog's "go to the cart" choice opens: the shopping cart. */
object ECouponDialog {
    @JvmStatic
    fun build(): RouteMeta = RouterHelper.build(RouteNames.routingShoppingCartActivity)
}
