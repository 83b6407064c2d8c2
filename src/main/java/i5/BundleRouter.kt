/*
 * Builds a route by name through RouterHelper and attaches the bundle as its extras, then wraps it
 * so that start navigates with the given context and callback.
 */
package i5

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/** The route of a name with the bundle its screen gets. */
object BundleRouter {
    @JvmStatic
    fun create(bundle: Bundle, route: String): Route = Route(RouterHelper.build(route).also { it.extras = bundle })

    class Route(val meta: RouteMeta) {
        fun start(context: android.content.Context?, callback: cj.ProductCardRepository?) = meta.navigate(context, callback)
    }
}
