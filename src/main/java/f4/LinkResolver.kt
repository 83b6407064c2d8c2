/*
 * Adds the share's utm parameters to a link and asks the short link service for its short form.
 */
package f4

import android.net.Uri
import shortlink.ShortLinkRequest
import shortlink.ShortLinkService

/** Turns a link to share into the shop's short link for it. */
object LinkResolver {
    /**
     * The short link to the request's link, tagged with where it was made (utm_medium,
     * utm_source, utm_campaign); the long link when the shop can't shorten it.
     */
    suspend fun resolve(request: LinkRequest): String {
        // Null parts add nothing, so medium "share" alone adds ?utm_medium=share, and the link's
        // own query stays.
        val longLink = Uri.parse(request.link).buildUpon().apply {
            request.params.medium?.let { appendQueryParameter("utm_medium", it) }
            request.params.source?.let { appendQueryParameter("utm_source", it) }
            request.campaign?.let { appendQueryParameter("utm_campaign", it) }
        }.build().toString()
        // Any exception thrown by create falls back to the tagged long link.
        return runCatching { ShortLinkService.create(ShortLinkRequest(longLink)) }.getOrDefault(longLink)
    }
}
