/*
 * from maps a null group or key to "" and keeps imageUrl as it is. For example, DisplayTag(null,
 * "NEW", null) gives DisplayTagGroup("", "NEW", null).
 */
package com.torlanix.data.model.displaytag

/** A tag a product card shows: its group (Label: a text tag, Badge: a picture on the image) and its text or picture. */
data class DisplayTagGroup(val group: String = "", val key: String = "", val imageUrl: String? = null) {
    companion object {
        /**
         * JvmStatic lets Java call DisplayTagGroup.from(tag) without going through Companion.
         */
        @JvmStatic
        fun from(tag: DisplayTag): DisplayTagGroup = DisplayTagGroup(tag.group.orEmpty(), tag.key.orEmpty(), tag.imageUrl)
    }
}

/** A display tag as the shop sends it. */
data class DisplayTag(val group: String? = null, val key: String? = null, val imageUrl: String? = null)
