/*
 * Navigates to the sale page list of a category picked from the tree bottom sheet, building route
 * arguments from the item id, the Shop shop type and the configured shop id.
 */
package app.salepage.list

import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import app.router.RouteNavigator
import routing.SalePageListArgs
import app.shop.ShopType

class CategoryTreeSelectListener(private val fragment: SalePageListFragment) : (CategoryTreeItem) -> Unit {
    override fun invoke(category: CategoryTreeItem) {
        val routeMeta = SalePageListArgs.create(
            "com.torlanix.base.router.args.SalePageListFragment",
            SalePageListFragmentArgs(category.id, ShopType.Shop, null, null, AppConfig.getShopId(), false, null).toBundle()
        )
        // Navigation runs through RouteNavigator with the fragment's context.
        RouteNavigator(routeMeta)
            .execute(fragment.requireContext())
    }
}
