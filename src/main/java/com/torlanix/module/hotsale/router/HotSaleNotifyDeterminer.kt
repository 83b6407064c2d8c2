/*
 * Routes a push notification payload to the hot sale screen. `matches` resolves the payload's
 * TargetType through `NotifyTargetType.from`, and `createRouteMeta` returns the hot sale route for
 * every matched message.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import notification.NotifyTargetType
import routes.RouteFactory

/**
 * 熱銷每周配 - NotifyMessage Push Notification Router Determiner
 *
 * push notification payload 的 TargetType 為 HotSaleWeekly 時命中，
 * 回傳 [RouteFactory.hotSaleRoute]。
 */
internal object HotSaleNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override val targetClass: KClass<NotifyMessage>
        get() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Every result other than HotSaleWeekly falls to the else branch, so the determiner
        // declines the message.
        return when (NotifyTargetType.from(target.TargetType)) {
            NotifyTargetType.HotSaleWeekly -> true
            else -> false
        }
    }

    override fun createRouteMeta(context: Context, target: NotifyMessage): RouteMeta {
        return RouteFactory.hotSaleRoute()
    }
}
