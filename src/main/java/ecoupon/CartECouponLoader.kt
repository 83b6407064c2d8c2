/*
 * Wraps a sale page route that SalePageNavigator builds; create is the only way to make one, and
 * start navigates the route with the given context and callback, either of which may be null.
 */
package ecoupon

import cj.ProductCardRepository
import com.torlanix.nineyirouter.RouteMeta
import i5.SalePageNavigator

/** Opens a sale page's product page once a restricted product's age question is answered (the v1 promotion page). */
class CartECouponLoader private constructor(private val route: RouteMeta) {
    fun start(context: android.content.Context?, callback: ProductCardRepository?) = route.navigate(context, callback)

    companion object {
        /** The loader of sale page salePageId's product page, opened from navigationSource. */
        @JvmStatic
        fun create(salePageId: Int, navigationSource: String) = CartECouponLoader(SalePageNavigator.create(salePageId, navigationSource))
    }
}
