/*
 * Opens the size-table web page for a product's spec chart through the router. It passes the
 * chart's link and title as route arguments and navigates from the given context.
 */
package com.torlanix.product

import android.content.Context
import app.product.firstscreen.InfoConfigLambda
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.data.SpecChartData
import routes.RouteNames
import routing.SpecChartWebRouteConfig

/** Shows the product page's size table, the page its spec chart links to. */
class LoginMainFragment(private val context: Context) {
    /** Opens the size table's page, entering from the right; a chart without a link opens nothing. */
    fun showSpecChart(specChart: SpecChartData?) {
        // A null chart or a null or empty link returns before any routing.
        val link = specChart?.link?.takeIf { it.isNotEmpty() } ?: return
        RouterHelper.build(RouteNames.routingProductSpecChartWebActivity)
            .addConfig(SpecChartWebRouteConfig(ProductSpecChartWebActivityArgs(link, specChart.title)))
            .addConfig(InfoConfigLambda)
            .navigate(context, null)
    }
}
