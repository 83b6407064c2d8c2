/*
 * Opens the sort bottom sheet with the fragment's sort orders and its order listener, marking the
 * current order as selected.
 */
package app.salepage.list

import android.view.View
import com.torlanix.category.SalePageListFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class SalePageOrderClickListener(private val fragment: SalePageListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        OrderBottomSheetDialogFragment(0, fragment.sortOrders).apply {
            orderByListener = fragment.orderByListener
        }.also {
            it.show(fragment.childFragmentManager, "TagOrder")
            // Falls back to an empty order type when no order has been chosen.
            it.selectedOrderType = fragment.getViewModel().selectedOrder?.orderType ?: ""
        }
    }
}
