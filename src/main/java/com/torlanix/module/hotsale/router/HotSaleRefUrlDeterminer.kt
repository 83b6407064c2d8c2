package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routes.RouteFactory
import utils.isValidUrl

/**
 * Router Determiner for hotsale ref URLs.
 *
 * Matches URL paths like:
 * - /ref/{refId}/hotsaledaily, with an optional trailing slash
 * - /ref/{refId}/hotsaleweekly or /v2/official/ref/{refId}/hotsaleweekly, with an optional trailing slash
 */
object HotSaleRefUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        // Strings that are not valid URLs are rejected before any path parsing.
        if (!target.isValidUrl()) return false
        return UrlPathMatcher.matchesPath(target, dailyPattern) ||
            UrlPathMatcher.matchesPath(target, weeklyPattern)
    }

    override fun createRouteMeta(context: Context, target: String): RouteMeta {
        return RouteFactory.hotSaleRoute()
    }

    /**
     * The refId is read once, when the object is first initialised; a later change to it is not
     * picked up by either pattern.
     */
    private val dailyPattern = Regex(
        "/ref/${AppConfig.refId()}/hotsaledaily/?",
        RegexOption.IGNORE_CASE,
    )
    /**
     * The empty alternative makes the /v2/official prefix optional, so both the plain and the v2
     * path match.
     */
    private val weeklyPattern = Regex(
        "(?:/v2/official|)/ref/${AppConfig.refId()}/hotsaleweekly/?",
        RegexOption.IGNORE_CASE,
    )
}
