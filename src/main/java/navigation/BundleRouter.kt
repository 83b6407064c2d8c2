/*
 * Wraps RouterHelper.build to make a RouteMeta from a route name, with a given bundle set as its
 * extras when one is passed.
 */
package navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/** Builds a route by name with the bundle its screen reads. */
object BundleRouter {
    /**
     * build gives the same route as this overload, with the bundle set as its extras.
     */
    fun create(bundle: Bundle, route: String): RouteMeta = RouterHelper.build(route).also { it.extras = bundle }

    /** The route of this name with the bundle its screen gets, under the name the member zone's links use. */
    fun build(bundle: Bundle, route: String): RouteMeta = create(bundle, route)

    /** The route of this name, its screen given no extras. */
    fun create(route: String): RouteMeta = RouterHelper.build(route)
}
