/*
 * Subclasses supply determiners and, optionally, a title resource, which is null by default.
 * toRouteModule wraps them in an anonymous module that loads no routes and reads determiners on
 * each call.
 */
package cj

import lj.Determiner
import routing.RouteLoader
import routing.RouteModule

/** A routing config: determiners that the router asks (as a route module without routes), and the routing resource it names. */
abstract class AbstractRoutingConfig {
    open val titleRes: Int?
        get() = null

    abstract val determiners: List<Determiner<*>>

    /** The route module the router loads this config as. */
    fun toRouteModule(): RouteModule = object : RouteModule() {
        override fun getRouteLoaders(): List<RouteLoader> = emptyList()

        override fun getDeterminers(): List<Determiner<*>> = determiners
    }
}
