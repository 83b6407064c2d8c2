package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import kotlinx.coroutines.launch
import salepage.SalePageItem

/**
 * Retries loading a sale page with the same item and quantity.
 */
class RetryClickListener(
    val fragment: PromoteDetailFragment,
    val item: SalePageItem?,
    val quantity: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val presenter = fragment.mPresenter
        // Loading is shown before the null check, so a null item leaves the loading state with no
        // fetch launched.
        presenter.view.showLoading()
        val salePageItem: SalePageItem = item ?: return
        presenter.coroutineScope.launch {
            presenter.fetchSalePage(salePageItem, quantity)
        }
    }

}
