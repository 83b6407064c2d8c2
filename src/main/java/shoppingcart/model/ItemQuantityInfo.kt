/*
 * Gives the lowest and highest quantity allowed for an item.
 */
package shoppingcart.model

interface ItemQuantityInfo {
    val minQty: Int
    val maxQty: Int
}
