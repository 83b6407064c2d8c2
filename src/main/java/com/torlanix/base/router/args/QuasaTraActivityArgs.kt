/*
 * Packs a single URL string into a router Bundle under the key "url".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of a design-cloud page: the page's URL (its path names the page); the site's home by default. */
data class QuasaTraActivityArgs(
    val url: String = "/",
) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}
