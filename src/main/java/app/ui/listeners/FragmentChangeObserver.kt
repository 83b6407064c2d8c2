/*
 * Refreshes a detail screen's list when observed data changes, reading the fragment's own state
 * rather than the value delivered. For the promotion fragment the whole adapter is redrawn; for
 * the other fragment only the recommendation row is updated or removed.
 */
package app.ui.listeners

import analytics.Analytics
import androidx.lifecycle.Observer
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.product.secondscreen.JaldaBexFragment
import recommend.ComposeItem

/**
 * kind picks the fragment type: 0 means PromoteActivityDetailFragmentV2, any other value means
 * JaldaBexFragment. A mismatch throws ClassCastException on the first change.
 */
internal class FragmentChangeObserver(
        private val fragment: ActionBarFragment,
        private val kind: Int
) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (kind) {
            0 -> with(fragment as PromoteActivityDetailFragmentV2) {
                adapter.notifyDataSetChanged()
            }
            else -> with(fragment as JaldaBexFragment) {
                val index = adapter.indexOfType(ComposeItem::class.java)
                // An index of -1 means the list has no recommendation row, so nothing changes.
                if (index != -1) {
                    val item = adapter.dataHolder.items[index]
                    if (item is ComposeItem) {
                        if (viewModel.state.recommendProducts.items.isEmpty()) {
                            // The row leaves the data before notifyItemRemoved so the adapter's
                            // count matches the notification.
                            adapter.dataHolder.items.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        } else {
                            // Loading is cleared and the result set before notifyItemChanged, so
                            // the redrawn row shows the loaded products.
                            item.loading = false
                            item.result = viewModel.state.recommendProducts
                            detailPresenter.refresh()
                            adapter.notifyItemChanged(index)
                            val recommendProducts = viewModel.state.recommendProducts
                            Analytics.getInstance().updateRecommendProducts(recommendProducts)
                        }
                    }
                }
            }
        }
    }
}
