/*
 * A route determiner for push messages that claims a message only when its type is FullUrl and the
 * registered deep link handler resolves CustomField1 to a navigator carrying a route; that route
 * is then the one returned.
 */
package push

import android.content.Context
import app.router.RouteNavigator
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import deeplink.DeepLinkRegistry
import determiner.RouteDeterminer
import kotlin.reflect.KClass

/** A push message whose target is a link into the app (FullUrl, the link in CustomField1) opens the link's screen. */
internal object NotifyUrlDeterminer : RouteDeterminer<NotifyMessage>() {
    override val targetClass: KClass<NotifyMessage>
        get() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.FullUrl && routeOfLink(target) != null

    /**
     * Relies on matches having already resolved the same link to a route; the link is resolved a
     * second time here.
     */
    override fun createRouteMeta(context: Context, target: NotifyMessage): RouteMeta = routeOfLink(target)!!

    private fun routeOfLink(target: NotifyMessage): RouteMeta? =
        (DeepLinkRegistry.handler?.resolve(target.CustomField1) as? RouteNavigator)?.route
}
