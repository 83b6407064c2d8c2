package app.utm

import android.net.Uri

/** Where a shared link was shared from: the utm source, medium and campaign. */
class UtmParams(val source: String, val medium: String, val campaign: String)

/** A link with its utm parameters. */
class UtmLink(val link: String, val params: UtmParams) {
    override fun toString(): String = Uri.parse(link).buildUpon()
        .appendQueryParameter("utm_source", params.source)
        .appendQueryParameter("utm_medium", params.medium)
        .appendQueryParameter("utm_campaign", params.campaign)
        .build().toString()
}

/** The link to share; the shop has no link shortener, so it is the whole link. */
object UtmLinkShortener {
    fun shorten(link: UtmLink): String = link.toString()
}
