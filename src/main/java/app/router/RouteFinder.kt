/*
 * Looks up route metadata for a string and returns null for an empty route.
 */
package app.router

import com.torlanix.nineyirouter.RouterHelper

fun String.findRoute(): RouteNavigator? {
    val meta = RouterHelper.getRouteMeta(this)
    return if (meta.isEmptyRoute) null
    else RouteNavigator(meta)
}
