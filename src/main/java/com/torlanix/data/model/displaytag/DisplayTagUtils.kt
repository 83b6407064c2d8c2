package com.torlanix.data.model.displaytag

/** What a product card draws of its display tags. */
object DisplayTagUtils {
    /** The picture of the first badge (group "Badge") among tags that has one; null when none has. */
    @JvmStatic
    fun getProductBadgeImageUrl(tags: List<DisplayTagGroup>?): String? =
        tags.orEmpty().firstOrNull { it.group.equals("Badge", ignoreCase = true) && !it.imageUrl.isNullOrEmpty() }?.imageUrl
}
