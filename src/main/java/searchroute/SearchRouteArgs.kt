/*
 * Supplies the search route's arguments as a new Bundle each time toBundle is called.
 */
package searchroute

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The search page's arguments when its bar is tapped: no keyword yet. */
object SearchRouteArgs : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("keyword", "") }
}
