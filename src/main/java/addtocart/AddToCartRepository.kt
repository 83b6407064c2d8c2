/*
 * Holds preloaded sale page data together with one shared CompositeDisposable, and declares the
 * two callbacks that the fetch and add flows report through: ReadyCallback gets the fetched page's
 * pieces, and AddCallback gets the outcome of an add.
 */
package addtocart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.disposables.CompositeDisposable
import salepageinfo.SkuInfoResult

/**
 * What an add to cart knows of its sale page when the page has it loaded already (offline modes):
 * the sale page, its points setting, the member collections the visitor joined and its promotions;
 * and the requests it runs, cleared together.
 */
class AddToCartRepository(
    val salePage: SalePageWrapper?,
    val brireDex: SalePageBrireDex?,
    val memberCollectionIds: List<String>,
    val additionalInfo: SkuInfoResult,
    val includeMemberCollectionIds: Boolean,
) {
    /**
     * Requests are added here, so clearing or disposing this one container stops them all; once
     * the container is disposed, anything added later is disposed at once.
     */
    val disposables = CompositeDisposable()

    /** Told when a fetched sale page is ready to add, or could not be had. */
    interface ReadyCallback {
        fun showErrorMessage()

        // Carries the same pieces as this class's constructor, minus the flag.
        fun onReadyToAdd(salePage: SalePageWrapper?, brireDex: SalePageBrireDex?, memberCollectionIds: List<String>, skuInfoResult: SkuInfoResult)
    }

    /** Told how adding a SKU to the cart went. */
    interface AddCallback {
        fun onSuccess(salePage: SalePageWrapper)

        fun onError(message: String)

        fun onReturnCode(returnCode: ReturnCode)
    }
}
