/*
 * On refresh, reloads the sale page list from the view model's current filter selections and
 * keyword inside its coroutine scope.
 */
package app.salepage.list

import com.torlanix.category.SalePageListFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import query.SalePageQuery
import refresh.OnRefreshListener

class SalePageRefreshListener(private val fragment: SalePageListFragment) : OnRefreshListener {
    override fun onRefresh() {
        fragment.getViewModel().apply {
            tracker.trackIfNeeded()
            val originFilterParams = selectedFilterParams
            // A fresh FilterParams is built each time from the current selections, and
            // loadSalePageList gets false and null as its first two arguments.
            SalePageQuery.FilterParams().apply {
                filterAttrs = originFilterParams
                keyword = selectedKeyword
            }.also { newFilterParams ->
                viewModelScope?.launch { loadSalePageList(false, null, newFilterParams) }
            }

        }
    }
}
