package dynamiclink

/** The campaign a shared link is counted under: its source, medium and campaign. */
data class UtmParameters(val source: String, val medium: String, val campaign: String)

/** A link to share: the web page it opens and the campaign it is counted under. */
data class DynamicLinkParameters(val webUrl: String, val utm: UtmParameters) {
    /** The web page's address with the campaign's parameters. */
    fun longLink(): String = android.net.Uri.parse(webUrl).buildUpon()
        .appendQueryParameter("utm_source", utm.source)
        .appendQueryParameter("utm_medium", utm.medium)
        .appendQueryParameter("utm_campaign", utm.campaign)
        .build().toString()
}
