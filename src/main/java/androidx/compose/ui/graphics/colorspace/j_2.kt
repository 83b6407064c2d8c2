/*
 * Forwards a sort pick from the tag category page to its view model, so the view model sorts by
 * it.
 */
package androidx.compose.ui.graphics.colorspace

import app.salepage.list.ProductCardRepository
import com.torlanix.category.tagcategory.TagCategoryFragment
import sort.OrderBy
import sort.SortOption

/** The tag page's sort sheet pick: its products again in that order. */
class j_2(private val fragment: TagCategoryFragment) : ProductCardRepository {
    /**
     * orderBy must be a SortOption; any other OrderBy throws ClassCastException.
     */
    override fun onSortChanged(orderBy: OrderBy) = fragment.viewModel.sort(orderBy as SortOption)
}
