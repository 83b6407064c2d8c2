/*
 * Lets a screen pass on a menu item together with its optional action provider and optional custom
 * view.
 */
package menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A screen's menu action: its menu item, the item's action provider and the view it shows. */
interface MenuItemWrapper {
    val menuItem: MenuItem
    val actionProvider: ActionProvider?
    val icon: View?
}
