/*
 * Reads one Boolean through PreferenceDelegate from a SharedPreferences file opened lazily on
 * first read. The property is read-only, so this class never writes the flag.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * Whether the shop's Facebook fan page is switched on; unset reads as off.
 */
class FBFanPageStatusPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.fb.fanpage.status", Context.MODE_PRIVATE)
    }

    val isFanPageEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.fb.fanpage.status.isEnabled", false)
}
