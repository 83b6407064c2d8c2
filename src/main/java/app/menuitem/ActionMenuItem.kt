package app.menuitem

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat

/** A menu action: its menu item, the item's action provider and the view it shows. */
class ActionMenuItem(val menuItem: MenuItem) {
    val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem)

    /** The view the action shows; null until the menu lays it out. */
    val icon: View?
        get() = menuItem.actionView
}
