package app.productcard

/**
 * Cart quantity defaults to zero when nothing is in the cart.
 */
data class ProductCartQtyWrapper(
    val productCartQty: Int = 0
)
