/*
 * One shared JsonObject for the whole app; updateCmsData copies in each top-level key, replacing
 * existing keys and keeping the rest, and a null update does nothing.
 */
package com.torlanix.cms

import com.google.gson.JsonObject

/** The CMS data the home page draws with: theme colours and global styles, merged as they come. */
class CmsContext private constructor() {
    val data = JsonObject()

    fun updateCmsData(update: JsonObject?) {
        update?.entrySet()?.forEach { (key, value) -> data.add(key, value) }
    }

    companion object {
        private val instance = CmsContext()

        @JvmStatic
        fun getInstance(): CmsContext = instance
    }
}
