/*
 * Navigation has two calls, one to track a tap and one to open a row. ItemClickListener bundles a
 * tapped row's list, its position and the navigation that handles it.
 */
package sidebar2

import android.os.Bundle
import sidebaritem.SidebarItem

/** The side bar's menu as a tapped row's listener sees it. */
object SideBarMenu {
    /** What opens the menu's rows and tracks taps on them (the drawer: [SidebarAdapter.Listener]). */
    interface Navigation {
        /** Tracks a tap: its event, category, label and value. */
        fun setTitle(event: String, category: String?, label: String?, value: String?)

        /**
         * Receives the tapped row's position, the screen name it opens and that screen's
         * arguments.
         */
        fun navigate(position: Int, navigateName: String?, bundle: Bundle?)
    }

    /** The row at [position] of [items] that was tapped, and the [navigation] that opens it. */
    class ItemClickListener(val navigation: Navigation, val items: List<SidebarItem>, val position: Int)
}
