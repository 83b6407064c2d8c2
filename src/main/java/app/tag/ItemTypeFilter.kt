/*
 * Returns true only for the loading footer item among tag category list items.
 */
package app.tag

import tagcategoryitem.LoadingFooterItem
import tagcategoryitem.TagCategoryListItem

object ItemTypeFilter : (TagCategoryListItem) -> Boolean {
    override fun invoke(item: TagCategoryListItem): Boolean {
        return item is LoadingFooterItem
    }
}
