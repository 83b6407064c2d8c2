package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routes.RouteFactory
import utils.isValidUrl

/**
 * Router Determiner for hotsale ranking URLs.
 *
 * Matches paths:
 * - /hotsaleranking/{slug}, optionally followed by more path
 * - any path ending in /hotsaleranking, optionally followed by more path
 */
object HotSaleUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        // Strings that are not valid URLs are rejected before any path parsing.
        if (!target.isValidUrl()) return false
        // Both patterns must match the whole path, so "/hotsaleranking" alone is caught only by
        // the second one.
        return UrlPathMatcher.matchesPath(target, rankingPattern) ||
            UrlPathMatcher.matchesPath(target, rankingDetailPattern)
    }

    override fun createRouteMeta(context: Context, target: String): RouteMeta {
        return RouteFactory.hotSaleRoute()
    }

    // /hotsaleranking/{slug}(/.*)
    private val rankingPattern = Regex(
        "/hotsaleranking/\\w+(/.*|)",
        RegexOption.IGNORE_CASE,
    )
    // .*/hotsaleranking(/.*|)
    private val rankingDetailPattern = Regex(
        ".*/hotsaleranking(/.*|)",
        RegexOption.IGNORE_CASE,
    )
}
