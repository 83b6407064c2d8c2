/*
 * A link's action comes from resolve; the layout overload builds one from a non-empty linkUrl
 * through DeepLinkFactory, and RouteDeepLinkResolver maps app-scheme links to router routes.
 */
package routing

import android.net.Uri
import a6.DeepLinkFactory
import app.router.RouteNavigator
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouterHelper
import deeplink.DeepLinkUtils
import u4.DeepLinkAction

/** Turns a link into what opening it does in the app; null for a link the app doesn't open itself. */
fun interface DeepLinkResolver {
    fun resolve(uri: String?): DeepLinkAction?

    /** What a tap on a layout's picture (the sign-in screen's banner) of shop shopId does: its link's screen, or its link outside the app. */
    fun resolve(layout: LayoutTemplateData, shopId: Int): DeepLinkAction? =
        layout.linkUrl?.takeIf { it.isNotEmpty() }?.let { DeepLinkFactory.Builder(it).build() }
}

/**
 * Resolves the app's own links, "torlanix://<route>?<arg>=<value>", to the route of that name
 * (a route name or its last part) with its arguments, through the app's router.
 */
class RouteDeepLinkResolver : DeepLinkResolver {
    /**
     * Every failed step returns null: no link, another scheme, an empty host, or an empty route. A
     * host without a dot is taken as a short name and gets the args package prefix, so
     * MemberCardManagerActivity becomes that package's MemberCardManagerActivity.
     */
    override fun resolve(uri: String?): DeepLinkAction? {
        val link = uri?.let(Uri::parse) ?: return null
        if (link.scheme != DeepLinkUtils.APP_SCHEME) return null
        val name = link.host?.takeIf { it.isNotEmpty() } ?: return null
        val route = RouterHelper.build(if ('.' in name) name else "com.torlanix.base.router.args.$name")
        if (route.isEmptyRoute) return null
        // Each query value goes in as a string; a repeated name keeps its first value.
        link.queryParameterNames.forEach { route.extras.putString(it, link.getQueryParameter(it)) }
        return RouteNavigator(route)
    }
}
