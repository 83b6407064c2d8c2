/*
 * Holds the card map in insertion order and the collection ids; only setItems can replace the ids.
 */
package productcard

import app.productcard.ProductCardEntity

/** The product cards' data source, as the product module provides it: the cards by sale page id and the member's collected sale pages. */
class ProductData {
    /** The cards shown, by sale page id. */
    val productMap = LinkedHashMap<Int, ProductCardEntity>()

    /** The sale pages in the member's collection (favourites). */
    var collectionIds: List<Int> = emptyList()
        private set

    fun setItems(ids: List<Int>) {
        // Keeps the list reference as given, replacing the previous one.
        collectionIds = ids
    }
}
