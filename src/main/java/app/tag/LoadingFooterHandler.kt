/*
 * Appends the loading footer to the end of the adapter's items and redraws the whole list. The
 * Boolean it receives is not read.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import tagcategoryitem.LoadingFooterItem

class LoadingFooterHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val adapter = fragment.adapter
        adapter.items.add(LoadingFooterItem)
        adapter.notifyDataSetChanged()
    }
}
