/*
 * Turns a route's typed arguments into the Bundle that RouteMeta merges into its extras.
 */
package com.torlanix.nineyirouter

import android.os.Bundle

/** Arguments a route hands its screen, as the bundle the screen reads. */
interface RouteArgs {
    fun toBundle(): Bundle
}
