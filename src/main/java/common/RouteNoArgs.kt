/*
 * Supplies an empty bundle as the arguments of routes that take none.
 */
package common

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The arguments of a screen that takes none. */
object RouteNoArgs : RouteArgs {
    override fun toBundle(): Bundle = Bundle()
}
