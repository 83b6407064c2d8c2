/*
 * Holds one process-wide map from class name to its RouteInterceptor, which callers fill.
 */
package registry

import com.torlanix.nineyirouter.airport.RouteInterceptor

/** The destination interceptors made so far, by class name; each is made once and reused. */
object RouteInterceptorRegistry {
    val registry: MutableMap<String, RouteInterceptor> = HashMap()
}
