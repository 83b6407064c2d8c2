/*
 * Wraps one product page route built by salePageRoute; create is the only way to make one, and
 * show and navigate both open that same route with the given context and callback.
 */
package routing

import android.content.Context
import app.router.RouteFactory
import cj.ProductCardRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** Opens the product page of a list's card (its e-coupons show there); fromShoppingCart says the cart opened it. */
class CartECouponLoader private constructor(private val route: RouteMeta) {
    fun show(context: Context?, callback: ProductCardRepository?) = route.navigate(context, callback)

    fun navigate(context: Context?, callback: ProductCardRepository?) = show(context, callback)

    /**
     * salePageRoute passes the id as text, the shop id from AppConfig, "Normal", "shoppingCart" or
     * "list" by fromShoppingCart, and false; for example, (42, true) gives "42" and
     * "shoppingCart".
     */
    companion object {
        /** The product page's route of sale page salePageId. */
        @JvmStatic
        fun salePageRoute(salePageId: Int, fromShoppingCart: Boolean): RouteMeta = RouteFactory.createProductPageRoute(
            ProductPageActivityArgs(salePageId.toString(), AppConfig.getShopId(), "Normal", if (fromShoppingCart) "shoppingCart" else "list", false),
        )

        @JvmStatic
        fun create(salePageId: Int, fromShoppingCart: Boolean) = CartECouponLoader(salePageRoute(salePageId, fromShoppingCart))
    }
}
