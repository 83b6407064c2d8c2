/*
 * Reads the CMS flag from a private SharedPreferences file when get() builds an instance. Each
 * call opens the file through AppConfig.context and makes a new object.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

/** Whether the home page is built by the shop's CMS, and the CMS module settings. */
class CmsConfig private constructor(val preferences: SharedPreferences) {

    /**
     * Read once, at construction. Assigning it changes only this object; this class never writes
     * it back to the file.
     */
    var enable: Boolean = preferences.getBoolean("com.torlanix.shopapp.cms.hascms", false)

    companion object {
        @JvmStatic
        fun get(): CmsConfig =
            CmsConfig(AppConfig.context.getSharedPreferences("com.torlanix.shopapp.cms", Context.MODE_PRIVATE))
    }
}
