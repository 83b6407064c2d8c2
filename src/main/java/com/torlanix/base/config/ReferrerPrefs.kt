/*
 * Reads the same key and file that ReferrerConfig writes. The file opens lazily on first read, and
 * the property is read-only here.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * The install referrer; "" until stored.
 */
class ReferrerPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.referrer", Context.MODE_PRIVATE)
    }

    val referrer: String by PreferenceDelegate(prefs, "com.torlanix.referrer.referrer", "")
}
