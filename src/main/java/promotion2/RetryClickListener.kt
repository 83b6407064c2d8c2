/*
 * Dialog button listener that retries loading a sale page through the fragment's presenter, with
 * the stored item and quantity.
 */
package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import kotlinx.coroutines.launch
import salepage.SalePageItem

class RetryClickListener(
    val fragment: PromoteDetailFragment,
    val item: SalePageItem?,
    val quantity: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val presenter = fragment.mPresenter
        // Without an item there is nothing to fetch, so loading is not shown.
        val salePageItem: SalePageItem = item ?: return
        // Loading is shown before the launch. fetchSalePage then runs in the presenter's coroutine
        // scope, so onClick returns without waiting for it.
        presenter.view.showLoading()
        presenter.coroutineScope.launch {
            presenter.fetchSalePage(salePageItem, quantity)
        }
    }

}
