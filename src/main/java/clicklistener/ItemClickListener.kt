/*
 * Lets the listener be passed wherever a card-tap function is expected. Called as that function,
 * it always reports position 0 and builds the sale page from the card's sale page id.
 */
package clicklistener

import productcard.ProductCardItem
import salepage.SalePageInfo

/** Told of a tap on a product card, with the card's sale page. */
interface ItemClickListener : (ProductCardItem) -> Unit {
    fun onItemClick(position: Int, info: SalePageInfo)

    override fun invoke(item: ProductCardItem) = onItemClick(0, SalePageInfo(item.salePageId))
}
