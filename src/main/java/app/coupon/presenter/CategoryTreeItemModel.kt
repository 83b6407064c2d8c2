/*
 * Wraps a CategoryTreeItem as a list item with the fixed view type 1, and gives back that item as
 * its data.
 */
package app.coupon.presenter

import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryTreeItemModel(data: CategoryTreeItem) : ListItem<Any> {
    private val viewType = 1
    val item = data

    override fun getViewType(): Int {
        return viewType
    }

    override val itemData: Any get() {
        return item
    }
}
