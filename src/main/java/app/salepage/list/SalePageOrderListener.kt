/*
 * Applies a newly chosen sort: logs it, empties the list adapter and reloads the view model with
 * the new order.
 */
package app.salepage.list

import analytics.Analytics
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrder
import resources.ContentDescriptionStrings
import sort.OrderBy

class SalePageOrderListener(private val fragment: SalePageListFragment) : ProductCardRepository {
    override fun onSortChanged(orderBy: OrderBy) {

        // Any OrderBy that is not a SalePageOrder makes the cast throw.
        val salePageOrder: SalePageOrder = orderBy as SalePageOrder

        Analytics.getInstance().sendSortEvent(salePageOrder.orderType, fragment.getString(ContentDescriptionStrings.fa_sale_page_category))

        if (fragment.salePageListAdapter.items.isNotEmpty()) {
            fragment.salePageListAdapter.clear()
        }

        fragment.getViewModel().apply {
            // Assigned before reload() so anything reload reads from selectedOrder sees the new
            // value.
            selectedOrder = salePageOrder
            reload()
        }
    }
}
