/*
 * Holds a side bar menu's rows and the tapped row's position, which is mutable so a tap can update
 * it; each row exposes its target screen and arguments.
 */
package sidebarmenu.list

import android.os.Bundle

/** A side bar menu's rows and the position of the one tapped. */
class SideBarMenu(val items: List<Item>, var position: Int) {

    /** A row: the screen it opens and that screen's arguments. */
    interface Item {
        fun getNavigateName(): String?
        fun getBundle(): Bundle?
    }
}
