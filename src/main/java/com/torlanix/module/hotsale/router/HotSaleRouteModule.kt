/*
 * Registers the hot sale feature with the router. Route loaders come from HotSaleRoutes under the
 * given package name. The determiners cover web URLs, notification payloads and layout template
 * rows, and each of them resolves to the hot sale route.
 */
package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.RouterHelper
import determiner.RouteDeterminer
import routes.HotSaleRoutes
import routing.RouteLoader
import routing.RouteModule

class HotSaleRouteModule(
    val packageName: String,
) : RouteModule() {

    override fun getRouteLoaders(): List<RouteLoader> {
        return RouterHelper.createRouteLoaders(
            packageName,
            HotSaleRoutes,
        )
    }

    /**
     * Builds a new list on each call, in a fixed order: the two URL determiners first, then the
     * notification determiner, then the layout template determiner.
     */
    override fun getDeterminers(): List<RouteDeterminer<*>> {
        return mutableListOf<RouteDeterminer<*>>().apply {
            addAll(
                listOf(
                    HotSaleUrlDeterminer,
                    HotSaleRefUrlDeterminer,
                ),
            )
            addAll(
                listOf(
                    HotSaleNotifyDeterminer,
                ),
            )
            addAll(
                listOf(
                    HotSaleLayoutTemplateDeterminer,
                ),
            )
        }
    }
}
