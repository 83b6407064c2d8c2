/*
 * Sets the fragment's title view to the string resource named by the given category title,
 * resolved through the fragment.
 */
package app.tag

import android.widget.TextView
import com.torlanix.category.CategoryTitle
import com.torlanix.category.tagcategory.TagCategoryFragment

class TitleTextHandler(private val fragment: TagCategoryFragment) : (CategoryTitle) -> Unit {
    override fun invoke(title: CategoryTitle) {
        (fragment.titleView.value as TextView).text = fragment.getString(title.resourceId)
    }
}
