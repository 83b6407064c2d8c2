/*
 * Closes the set of outcomes a card can get from an add to cart, so a when over it needs no else
 * branch. The fixed outcomes are singleton objects compared by identity. The three data classes
 * carry a message, a sale page to sign in for, or promotions, and compare by value.
 */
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

    /** The product's promotion asks the buyer to sign in: its sale page id, or code (hidden page), of kind statusDef. */
    data class SkuError(val salePageId: Int, val salePageCode: String, val statusDef: SalePageKindDef) : AddToCartResult()

    /** The product's promotions the member may not join. */
    data class SortableItems(val items: List<SortableItem>) : AddToCartResult()
}
