/*
 * Bundles a click's context, action and link, and hands them to NavigationActionHandler through
 * handleClick.
 */
package app.navigation

import android.content.Context
import com.torlanix.data.model.customui.NavigationAction

/** A tap that goes where a navigation action (with its custom link) points, from context. */
class NavigateEvent(val context: Context, val action: NavigationAction?, val customUrl: String? = null) {
    companion object {
        /**
         * A new handler is built for each click, from the event's own context.
         */
        @JvmStatic
        fun handleClick(event: NavigateEvent) = NavigationActionHandler(event.context).handleAction(event.action, event.customUrl)
    }
}
