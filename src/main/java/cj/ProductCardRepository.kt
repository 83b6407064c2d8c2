/*
 * Both callbacks are empty by default, so a subclass overrides only the outcome it needs.
 */
package cj

import com.torlanix.nineyirouter.RouteMeta

/** The callback of a route's navigation: it arrived at its screen, or it has no screen. */
abstract class ProductCardRepository {
    open fun onArrival(route: RouteMeta) {}

    open fun onLost(route: RouteMeta) {}
}
