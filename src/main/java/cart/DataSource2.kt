/*
 * The result and any error come back through callbacks, not a return value.
 */
package cart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import listener.ErrorListener

/** Where the checkout's cart is calculated. */
interface DataSource2 {
    fun calculateShoppingCart(onResult: (ShoppingCartV4) -> Unit, errorListener: ErrorListener)
}
