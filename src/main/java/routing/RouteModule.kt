package routing

/** A part of the app that brings its own routes. */
abstract class RouteModule {
    abstract fun getRouteLoaders(): List<RouteLoader>
}
