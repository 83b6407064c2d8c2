/*
 * Keeps a process-wide registry that init builds. Route loaders write into one map of names to
 * RouteEntry, and determiners are collected in module order. Lookups never fail: an unknown name
 * gives an empty RouteMeta. init should run before any lookup; a second call adds to the same map
 * and list.
 */
package com.torlanix.nineyirouter

import android.content.Context
import determiner.RouteDeterminer
import routing.RouteLoader
import routing.RouteModule

/** Looks routes up by name in the route tables of the registered route modules. */
object RouterHelper {
    private val routes = HashMap<String, RouteEntry>()
    private val determiners = ArrayList<RouteDeterminer<*>>()

    /** Loads the modules' route tables; a route name loaded again takes the later module's entry. */
    @JvmStatic
    fun init(modules: List<RouteModule>) {
        for (module in modules) {
            for (loader in module.getRouteLoaders()) {
                loader.load(routes)
            }
            // Appended in module order, so determine tries earlier modules' determiners first.
            determiners += module.getDeterminers()
        }
    }

    /** The route of this name; an empty route ([RouteMeta.isEmptyRoute]) when none has it. */
    @JvmStatic
    fun getRouteMeta(route: String): RouteMeta {
        // Every call builds a new RouteMeta, so extras and options never carry over between
        // navigations.
        val entry = routes[route] ?: return RouteMeta(route, "")
        return RouteMeta(route, entry.className, entry.interceptors)
    }

    @JvmStatic
    fun build(route: String): RouteMeta = getRouteMeta(route)

    @JvmStatic
    fun route(route: String): RouteMeta = getRouteMeta(route)

    /** The router under the name Java callers use: RouterHelper.Router.build(name). */
    object Router {
        @JvmStatic
        fun build(route: String): RouteMeta = getRouteMeta(route)
    }

    /** Loaders of the given tables, whose relative class names resolve against [packageName]. */
    @JvmStatic
    fun createRouteLoaders(packageName: String, vararg tables: RouteTable): List<RouteLoader> =
        tables.map { RouteLoader(packageName, it) }

    /** The route the first determiner that matches [target] (a push message, a link) finds; null when none does. */
    @JvmStatic
    fun determine(context: Context, target: Any): RouteMeta? = determiners.firstNotNullOfOrNull { it.routeOf(context, target) }
}
