package router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes the member zone's rows open. */
object RouteFactory {
    /** The member's loyalty points page. */
    @JvmStatic
    fun loyaltyPointRoute(): RouteMeta = RouterHelper.build(RouteNames.routingMemberLoyaltyPointFragment)

    /** The search page. */
    @JvmStatic
    fun buildRoute(): RouteMeta = RouterHelper.build(RouteNames.routingSearchPageFragment)
}
