package routes

import com.torlanix.nineyirouter.RouteEntry
import com.torlanix.nineyirouter.RouteTable

/** The routes of the app's own screens. */
object AppRoutes : RouteTable {
    override val routes: Map<String, RouteEntry> = mapOf(
        RouteNames.routingMainActivity to RouteEntry(".MainActivity"),
        RouteNames.routingWelcomePageActivity to RouteEntry(".WelcomePageActivity"),
        RouteNames.routingLoginMainActivity to RouteEntry(".module.login.LoginMainActivity"),
        RouteNames.routingProductPageActivity to RouteEntry(".product.ProductPageActivity"),
        RouteNames.routingProductSpecChartWebActivity to RouteEntry(".product.ProductSpecChartWebActivity"),
        RouteNames.routingLoginSimpleFragment to RouteEntry(".module.login.LoginMainActivity"),
        RouteNames.routingBrivaNorFragmentEntryV3 to RouteEntry(".brivanor.v3.BrivaNorFragmentV3"),
    )
}
