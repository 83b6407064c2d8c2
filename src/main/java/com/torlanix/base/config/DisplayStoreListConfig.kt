/*
 * Stores one Boolean in a private SharedPreferences file, false until set. get() is the only way
 * to build it; it returns a new instance each call, and all of them read the same file.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** Whether the list of physical stores shows. */
class DisplayStoreListConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.storelist", Context.MODE_PRIVATE)

    var isDisplayEnabled by PreferenceDelegate(prefs, "com.torlanix.base.config.storelist.isDisplayEnabled", false)

    companion object {
        @JvmStatic
        fun get(context: Context) = DisplayStoreListConfig(context)
    }
}
