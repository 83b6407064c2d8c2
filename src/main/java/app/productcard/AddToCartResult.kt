package app.productcard

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import salepageinfo.SortableItem

/** How an add to cart from a product card ended, as its card shows it. */
sealed class AddToCartResult {
    object NotStart : AddToCartResult()
    object SoldOut : AddToCartResult()
    object NotAvailable : AddToCartResult()
    object ShareToBuy : AddToCartResult()
    object Success : AddToCartResult()
    object RestrictedProduct : AddToCartResult()

    /** The shop refused with message. */
    data class ErrorMessage(val message: String) : AddToCartResult()

    /** The product's promotion asks the buyer to sign in: product code (id) or text (hidden code) of kind type. */
    data class SkuError(val code: Int, val text: String, val type: SalePageKindDef) : AddToCartResult()

    /** The product's promotions the member may not join. */
    data class SortableItems(val items: List<SortableItem>) : AddToCartResult()
}
