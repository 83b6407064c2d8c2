/*
 * Applies a new recommend A item: it refreshes the product card view model, hands the item to the
 * adapter, and reports the result to analytics only when it holds products.
 */
package app.tag

import analytics.Analytics
import com.torlanix.category.tagcategory.TagCategoryFragment
import tagcategoryitem.RecommendAItem

class ProductCardUpdateHandler(private val fragment: TagCategoryFragment) : (RecommendAItem) -> Unit {
    override fun invoke(item: RecommendAItem) {
        fragment.productCardViewModel.refresh()
        fragment.adapter.updateRecommendA(item)

        val result = item.result
        if (result.products.isNotEmpty()) {
            Analytics.getInstance().trackRecommendResult(result)
        }
    }
}
