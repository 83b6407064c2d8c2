/*
 * Catches every target whose scheme belongs neither to the web, to phone numbers nor to the app,
 * and hands it to the system with a VIEW intent.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import deeplink.DeepLinkUtils

/** Another app's link (a scheme that is not the web's, a phone number's or the app's own) opens in that app. */
class ThirdPartyUrlDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean {
        // A target with no scheme, such as a relative path, never matches, and lowercasing makes
        // "HTTP" and "Tel" count as known schemes, so they are not taken here.
        val scheme = Uri.parse(target.trim()).scheme?.lowercase() ?: return false
        return scheme !in setOf("http", "https", "tel", DeepLinkUtils.APP_SCHEME)
    }

    override fun createRouteMeta(context: Context, target: String): RouteMeta = externalRoute(target, Intent.ACTION_VIEW)
}
