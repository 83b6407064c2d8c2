/*
 * Routes a layout template row to the hot sale screen. `matches` accepts the row only when its
 * target type resolves to HotSaleWeekly, and `createRouteMeta` then returns the hot sale route
 * without reading the context or the row.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.route.LinkTarget
import routes.RouteFactory
import utils.enumValueOrNull

/**
 * 熱銷每周配 - LayoutTemplateData Router Determiner
 *
 * 版型 row 的 targetType 為 HotSaleWeekly 時命中，
 * 回傳 [RouteFactory.hotSaleRoute]。
 */
internal object HotSaleLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {
    override val targetClass: KClass<LayoutTemplateData>
        get() = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean {
        // The comparison below fails for a null result as well as for any other LinkTarget, so
        // only HotSaleWeekly rows match.
        val targetType = enumValueOrNull(target.targetInfo.targetType, LinkTarget.values())
        return targetType == LinkTarget.HotSaleWeekly
    }

    override fun createRouteMeta(context: Context, target: LayoutTemplateData): RouteMeta {
        return RouteFactory.hotSaleRoute()
    }
}
