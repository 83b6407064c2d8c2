/*
 * Wraps the routing loader of the same name, built for one sale page, and forwards load to that
 * loader's show.
 */
package loader

import android.content.Context
import cj.ProductCardRepository

/** Opens a related product's page, as the product page's second screen names it. */
class CartECouponLoader private constructor(private val loader: routing.CartECouponLoader) {
    /**
     * Both arguments pass through as given, null included.
     */
    fun load(context: Context?, callback: ProductCardRepository?) = loader.show(context, callback)

    companion object {
        /** The loader of sale page salePageId's product page. */
        @JvmStatic
        fun of(salePageId: Int) = CartECouponLoader(routing.CartECouponLoader.create(salePageId, false))
    }
}
