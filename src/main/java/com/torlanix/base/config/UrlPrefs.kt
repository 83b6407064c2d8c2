/*
 * Stores one debug URL string in its own private preferences file, which opens when the object is
 * built.
 */
package com.torlanix.base.config

import android.content.Context

/** The design-cloud page address last typed in the debug dialog; "" when none. */
class UrlPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE)

    /**
     * apply writes asynchronously, but the in-memory value changes at once, so the next read
     * already sees it.
     */
    var quasaTraUrl: String
        get() = prefs.getString(KEY, "").orEmpty()
        set(value) = prefs.edit().putString(KEY, value).apply()

    private companion object {
        const val KEY = "com.torlanix.quasatra.debug.url"
    }
}
