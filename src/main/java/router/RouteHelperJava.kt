/*
 * The bundle's entries are merged into the route's extras with putAll, so the route keeps extras
 * it already had except where a key collides.
 */
package router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

object RouteHelperJava {
    /** The route of this name carrying the bundle as its screen's extras. */
    @JvmStatic
    fun build(bundle: Bundle, route: String): RouteMeta = RouterHelper.build(route).also { it.extras.putAll(bundle) }
}
