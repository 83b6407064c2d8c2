/*
 * Builds the product page route for a sale page in the configured shop, passing the id as text
 * along with the fixed "Normal" and false arguments through ProductPageActivityArgs.
 */
package i5

import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** The route to a sale page's product page, told where it was opened from (navigationSource). */
object SalePageNavigator {
    @JvmStatic
    fun create(salePageId: Int, navigationSource: String): RouteMeta = RouteFactory.createProductPageRoute(
        ProductPageActivityArgs(salePageId.toString(), AppConfig.getShopId(), "Normal", navigationSource, false),
    )
}
