/*
 * Packs a route name and a nested fragment Bundle into one Bundle for the router.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of the content holder: the route whose fragment it shows, and that fragment's bundle. */
data class ContentRedirectActivityArgs(
    val route: String,
    val bundle: Bundle? = null,
) : RouteArgs {
    /**
     * A null bundle is stored as null under "bundle", so the reader must allow for it.
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString("route", route)
        putBundle("bundle", bundle)
    }
}
