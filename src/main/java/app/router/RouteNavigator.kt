/*
 * Deep-link action that navigates in-app to the wrapped route and always reports itself as not
 * external.
 */
package app.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import u4.DeepLinkAction

class RouteNavigator(val route: RouteMeta) : DeepLinkAction {
    override val isExternal: Boolean
        get() = false

    override fun execute(context: Context) {
        route.navigate(context, null)
    }
}
