/*
 * Returns the link parameter of the opening intent's URI. Opaque URIs, on which getQueryParameter
 * throws, and any missing piece give null.
 */
package vq

import android.content.Intent
import startup.LinkHandler

/**
 * Resolves the landing page of a dynamic link: the "link" parameter of the link the app was
 * opened with, if it has one.
 */
class DynamicLinkParser : LinkHandler {
    override suspend fun resolve(intent: Intent?): String? =
        intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")
}
