/*
 * Interceptors continue a navigation through this single completion call.
 */
package callback

import com.torlanix.nineyirouter.RouteMeta

/** Called when an interceptor lets the route go on, with the route to go on with. */
interface RouteCallback {
    fun onComplete(route: RouteMeta)
}
