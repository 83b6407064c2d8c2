/*
 * Holds the static routing data: entries keyed by route name, which RouterHelper turns into a
 * fresh RouteMeta on every lookup, carrying the interceptor names along.
 */
package com.torlanix.nineyirouter

/**
 * One route of a route table: the screen class it opens (relative to the app's package when it
 * starts with a dot, as in the manifest) and the class names of the interceptors that run first.
 */
data class RouteEntry(
    val className: String,
    val interceptors: List<String> = emptyList(),
)

/** A table of routes by name, loaded by a route module. */
interface RouteTable {
    val routes: Map<String, RouteEntry>
}
