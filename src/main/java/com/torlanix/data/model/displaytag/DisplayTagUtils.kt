package com.torlanix.data.model.displaytag

/** What product cards show of a sale page's display tags. */
object DisplayTagUtils {
    /** The picture of the first display tag that has one, the badge over the card's first picture; empty where none has. */
    fun getProductBadgeImageUrl(displayTags: List<DisplayTagGroup>): String =
        displayTags.firstNotNullOfOrNull { it.imageUrl?.takeIf(String::isNotEmpty) }.orEmpty()
}
