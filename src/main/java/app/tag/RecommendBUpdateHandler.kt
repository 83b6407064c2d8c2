/*
 * Applies a new recommend B block: it refreshes the product card view model, stores the wrapper on
 * the adapter, inserts it into the current items and redraws the list, then reports the result to
 * analytics if it has products.
 */
package app.tag

import analytics.Analytics
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.insertRecommendB
import tagcategoryitem.RecommendBWrapper

class RecommendBUpdateHandler(private val fragment: TagCategoryFragment) : (RecommendBWrapper) -> Unit {
    override fun invoke(wrapper: RecommendBWrapper) {
        fragment.productCardViewModel.refresh()
        val adapter = fragment.adapter
        adapter.recommendB = wrapper
        insertRecommendB(adapter.items, wrapper)
        adapter.notifyDataSetChanged()

        val result = wrapper.result
        if (result.products.isNotEmpty()) {
            Analytics.getInstance().trackRecommendResult(result)
        }
    }
}
