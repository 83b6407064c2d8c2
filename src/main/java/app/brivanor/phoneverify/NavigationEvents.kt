/*
 * Route option setters for the verification code page: one puts the page into a given fragment
 * container, the other leaves the options as they come.
 */
package app.brivanor.phoneverify

import com.torlanix.nineyirouter.RouteOptions

/** The code's page takes the place of the fragment container containerId. */
class CloseEvent(private val containerId: Int) : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.fragment.containerId = containerId
    }
}

/** The code's page opens over the screen's content. */
object MessageEvent : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {}
}
