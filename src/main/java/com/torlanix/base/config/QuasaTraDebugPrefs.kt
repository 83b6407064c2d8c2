/*
 * Reads one string through PreferenceDelegate from its own lazily opened SharedPreferences file.
 * The property is read-only, so nothing here sets it.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * The design page preview id set for debugging; "" when none.
 */
class QuasaTraDebugPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE)
    }

    val previewId: String by PreferenceDelegate(prefs, "com.torlanix.quasatra.debug.previewId", "")
}
