/*
 * Builds the product page route of a sale page opened from a promotion.
 */
package app.router

import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes to a sale page's product page. */
object SalePageRoutes {
    /** The product page of [salePageId], from the promotion page (opened from the cart or not). */
    @JvmStatic
    fun toSalePage(salePageId: Int, isFromShoppingCart: Boolean): RouteMeta =
        RouterHelper.build(RouteNames.routingProductPageActivity).also {
            // Adds to the route's existing extras instead of replacing them. The id travels as a
            // string, the shop id comes from AppConfig, and the source is "shoppingcart_promotion"
            // only when isFromShoppingCart is true.
            it.extras.putAll(ProductPageActivityArgs(salePageId.toString(), AppConfig.getShopId(), "Normal", if (isFromShoppingCart) "shoppingcart_promotion" else "promotion", false).toBundle())
        }
}
