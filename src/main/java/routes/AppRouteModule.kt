/*
 * Registers the app's route table through RouterHelper.createRouteLoaders under the given package
 * name, and gives NotifyUrlDeterminer as its only determiner.
 */
package routes

import com.torlanix.nineyirouter.RouterHelper
import determiner.RouteDeterminer
import push.NotifyUrlDeterminer
import routing.RouteLoader
import routing.RouteModule

/** The app's own route module: its screens' routes under the app's package. */
class AppRouteModule(
    val packageName: String,
) : RouteModule() {
    override fun getRouteLoaders(): List<RouteLoader> =
        RouterHelper.createRouteLoaders(packageName, AppRoutes)

    /**
     * Replaces RouteModule's empty default list.
     */
    override fun getDeterminers(): List<RouteDeterminer<*>> = listOf(NotifyUrlDeterminer)
}
