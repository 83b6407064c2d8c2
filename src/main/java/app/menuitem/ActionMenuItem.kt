/*
 * Wraps a platform MenuItem as a MenuItemWrapper. Each access reads the action provider and the
 * action view again from the item, so nothing is cached here.
 */
package app.menuitem

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import menu.MenuItemWrapper

/** A menu action: its menu item, the item's action provider and the view it shows. */
class ActionMenuItem(override val menuItem: MenuItem) : MenuItemWrapper {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem)

    /** The view the action shows; null until the menu lays it out. */
    override val icon: View?
        get() = menuItem.actionView
}
