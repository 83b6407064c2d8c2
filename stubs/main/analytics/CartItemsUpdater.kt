/*
 * Stand-in for the analytics facade's cart item feed, which hands the web cart's items to the
 * vendors' SDKs; here the facade keeps them (Analytics.cartItems).
 */
package analytics

object CartItemsUpdater {
    fun updateCartItems(items: List<cartdata.CartItem>) {
        Analytics.instance.cartItems = items
    }
}
