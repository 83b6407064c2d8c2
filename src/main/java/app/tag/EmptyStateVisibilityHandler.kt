/*
 * Switches the tag category screen by a Boolean: true shows the empty view and hides the content,
 * while false calls hideMessage on the empty view and shows the content.
 */
package app.tag

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.views.TorlanixEmptyView

class EmptyStateVisibilityHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        if (isEmpty) {
            (fragment.emptyStateView.value as TorlanixEmptyView).visibility = View.VISIBLE
            fragment.contentView.visibility = View.GONE
        } else {
            (fragment.emptyStateView.value as TorlanixEmptyView).hideMessage()
            fragment.contentView.visibility = View.VISIBLE
        }
    }
}
