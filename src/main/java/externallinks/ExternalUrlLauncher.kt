/*
 * Opens a link through the route the router matches to it, or logs a warning when nothing matches.
 */
package externallinks

import android.app.Activity
import android.util.Log
import com.torlanix.nineyirouter.RouterHelper

/** Hands a link that leaves the app to what the router's determiners find for it: the dialler, another app, the browser. */
object ExternalUrlLauncher {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        val route = RouterHelper.determine(activity, url)
        // When the route is null, the user stays where they are and only a warning is logged.
        if (route == null) Log.w("ExternalUrlLauncher", "Nothing opens $url") else route.navigate(activity, null)
    }
}
