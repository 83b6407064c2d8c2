/*
 * Subclasses must supply route loaders; determiners are optional and default to an empty list.
 */
package routing

import determiner.RouteDeterminer

/** A part of the app that brings its own routes. */
abstract class RouteModule {
    abstract fun getRouteLoaders(): List<RouteLoader>

    /** The determiners that find this part's routes for push messages, links and layout rows. */
    open fun getDeterminers(): List<RouteDeterminer<*>> = emptyList()
}
