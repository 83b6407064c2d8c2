package f4

/** A link to share, the campaign it belongs to, and where it was made. */
data class LinkRequest(val link: String, val campaign: String?, val params: LinkParams)
