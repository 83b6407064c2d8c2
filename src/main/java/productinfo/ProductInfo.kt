/*
 * id is a read-only alias of productId; equality compares productId and name only.
 */
package productinfo

/** The product of a card that was tapped: its sale page id and title. */
data class ProductInfo(val productId: Int, val name: String) {
    val id: Int get() = productId
}
