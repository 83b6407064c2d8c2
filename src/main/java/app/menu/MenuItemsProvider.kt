/*
 * Exposes the views contributed by a menu item holder.
 */
package app.menu

import android.view.View

interface MenuItemsProvider {
    val views: List<View>
}
