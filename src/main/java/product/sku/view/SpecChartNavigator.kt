/*
 * Opens the spec chart web screen through the router with the info's URL and title, or shows a
 * network error toast when the URL is empty.
 */
package product.sku.view

import app.handlers.StringResources
import app.ui.ViewUtils
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import routing.SpecChartWebRouteConfig
import shoppingcart.SpecChartInfo

class SpecChartNavigator(
    private val view: SkuAddToCartView,
) : Function1<SpecChartInfo, Unit> {
    override fun invoke(info: SpecChartInfo) {
        if (info.url.isNotEmpty()) {
            val meta = RouterHelper.build("com.torlanix.base.router.args.ProductSpecChartWebActivity")
            meta.addConfig(
                SpecChartWebRouteConfig(
                    ProductSpecChartWebActivityArgs(info.url, info.title)
                )
            )
            meta.navigate(view.context, null)
        } else {
            // The safe call skips the toast when the view has no context.
            view.context?.let { ViewUtils.showToast(StringResources.network_error, it) }
        }
    }
}
