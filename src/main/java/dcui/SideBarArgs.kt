/*
 * Turns the side bar route into an empty Bundle, a new one each call.
 */
package dcui

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The side bar's route takes no arguments. */
object SideBarArgs : RouteArgs {
    override fun toBundle(): Bundle = Bundle()
}
