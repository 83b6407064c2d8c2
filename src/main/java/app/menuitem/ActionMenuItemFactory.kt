package app.menuitem

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat

object ActionMenuItemFactory {
    /** Adds type's action to menu, always shown, with its action provider. */
    @JvmStatic
    fun create(activity: Activity, menu: Menu, type: ActionMenuItemType): ActionMenuItem {
        val item = menu.add(Menu.NONE, Menu.NONE, type.ordinal, type.title)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        MenuItemCompat.setActionProvider(item, type.provider(activity))
        return ActionMenuItem(item)
    }
}
