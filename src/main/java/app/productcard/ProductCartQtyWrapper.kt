package app.productcard

/**
 * Cart quantity defaults to zero when nothing is in the cart.
 */
data class ProductCartQtyWrapper(
    val productCartQty: Int = 0
) {
    /** The count as the card's badge shows it; null with none in the cart. */
    val value: String?
        get() = productCartQty.takeIf { it > 0 }?.toString()
}
