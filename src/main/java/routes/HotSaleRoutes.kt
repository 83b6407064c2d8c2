/*
 * A one-entry route table; its class name starts with ".", which RouteLoader completes with its
 * package name.
 */
package routes

import com.torlanix.nineyirouter.RouteEntry
import com.torlanix.nineyirouter.RouteTable

/** The routes of the hot-sale module's screens. */
object HotSaleRoutes : RouteTable {
    override val routes: Map<String, RouteEntry> = mapOf(
        RouteNames.routingHotSaleRankingFragment to RouteEntry(".module.hotsale.HotSaleRankingFragment"),
    )
}
