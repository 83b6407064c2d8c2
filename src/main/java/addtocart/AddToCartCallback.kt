/*
 * Connects the repository's ready callback to the presenter. A failure shows the generic sale page
 * error message, and a ready result runs the presenter's add-to-cart checks again.
 */
package addtocart

import app.handlers.StringResources

import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import salepageinfo.SkuInfoResult

class AddToCartCallback(
    private val presenter: AddToCartPresenter,
) : AddToCartRepository.ReadyCallback {
    override fun showErrorMessage() {
        presenter.view.showMessage(StringResources.salepage_error_message)
    }

    override fun onReadyToAdd(
        salePage: SalePageWrapper?,
        brireDex: SalePageBrireDex?,
        memberCollectionIds: List<String>,
        skuInfoResult: SkuInfoResult,
    ) {
        // Member collection ids are not passed on from this path, so the selector always receives
        // an empty list.
        presenter.checkAndAddToCart(
            salePage,
            brireDex,
            memberCollectionIds,
            skuInfoResult,
            false,
        )
    }
}
