/*
 * Refreshes the product card view model on every call. The Boolean value is not read.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment

class ProductCardRefreshHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = fragment.productCardViewModel.refresh()
}
