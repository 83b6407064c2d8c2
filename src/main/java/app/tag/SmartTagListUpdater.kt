/*
 * Passes a new tag list to the smart tag view, skipping the update entirely while pull-to-refresh
 * is in progress.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView

class SmartTagListUpdater(private val fragment: TagCategoryFragment) : (List<*>) -> Unit {
    override fun invoke(tags: List<*>) {
        if (fragment.refreshLayout.isRefreshing) {
            return
        }
        (fragment.smartTagView.value as SmartTagView).setTags(tags, true)
    }
}
