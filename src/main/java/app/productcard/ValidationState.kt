/*
 * Three exhaustive outcomes: none, a failure message, or a warning that also carries a sale page
 * id and quantity.
 */
package app.productcard

/** 購物車商品驗證狀況。 */
sealed class ValidationState {

    object Empty : ValidationState()

    data class Failed(val message: String) : ValidationState()

    data class Warning(
        val salePageId: Int,

        val qty: Int,

        val message: String,
    ) : ValidationState()
}
