/*
 * Acts as one of the router's URL determiners: matches decides whether this determiner takes a
 * target, and createRouteMeta then wraps the target in an ACTION_VIEW route through externalRoute.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** A web page that asks for the browser (`openExternalBrowser=1` in its query) opens in the browser, out of the app. */
class ExternalBrowserUrlDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean {
        // Trimmed so that surrounding whitespace does not spoil the scheme; externalRoute trims
        // the same way.
        val uri = Uri.parse(target.trim())
        // isHierarchical is checked before the query is read because getQueryParameter throws on
        // opaque URIs; the flag must be exactly "1", so "true" does not match.
        return (uri.scheme == "http" || uri.scheme == "https") && uri.isHierarchical &&
            uri.getQueryParameter("openExternalBrowser") == "1"
    }

    override fun createRouteMeta(context: Context, target: String): RouteMeta = externalRoute(target, Intent.ACTION_VIEW)
}
