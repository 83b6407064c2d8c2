/*
 * Both methods hand the bundle and route name unchanged to navigation.BundleRouter.create, so
 * either name gives the same route for the same input.
 */
package router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** Builds a route by name with the bundle its screen reads (navigation.BundleRouter under the points page's names). */
object BundleRouter {
    fun route(bundle: Bundle, route: String): RouteMeta = navigation.BundleRouter.create(bundle, route)

    fun createRoute(bundle: Bundle, route: String): RouteMeta = navigation.BundleRouter.create(bundle, route)
}
