/*
 * Wraps an Intent that leaves the app in a RouteMeta, so outside links go through the same routing
 * calls as in-app routes.
 */
package kj

import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta

/** A route that leaves the app: the intent of action on url, with flags. */
object IntentRouteBuilder {
    /**
     * The url is trimmed only for the Intent's data while the RouteMeta keeps it as passed;
     * addFlags ORs flags into the new intent.
     */
    @JvmStatic
    fun build(url: String, flags: Int, action: String): RouteMeta =
        RouteMeta(url, "").also { it.externalIntent = Intent(action, Uri.parse(url.trim())).addFlags(flags) }
}
