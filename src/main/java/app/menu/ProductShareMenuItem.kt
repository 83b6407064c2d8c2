/*
 * Adds a product-page share item to the menu, installs a new ProductPageShareActionProvider on it,
 * and sets the listener on the item's provider. The provider and icon are looked up lazily on
 * first use. views lists the icon, or is empty when the icon is null.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import app.menuitem.ActionMenuItemFactory
import app.menuitem.ActionMenuItemType
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider

class ProductShareMenuItem(activity: Activity, menu: Menu, listener: ShareListener) : MenuItemsProvider {
    val shareItem = ActionMenuItemFactory.create(activity, menu, ActionMenuItemType.ProductShare)

    private val provider = lazy { shareItem.actionProvider as ProductPageShareActionProvider }
    val shareView = lazy { shareItem.icon }

    init {
        MenuItemCompat.setActionProvider(shareItem.menuItem, ProductPageShareActionProvider(activity))
        provider.value.listener = listener
    }

    override val views: List<View>
        get() = listOfNotNull(shareView.value)
}
