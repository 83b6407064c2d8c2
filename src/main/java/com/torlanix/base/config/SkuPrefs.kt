/*
 * Exposes one read-only SKU flag kept in this class's own private preferences file, which opens
 * lazily.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * Whether SKU selection is switched on; unset reads as off.
 */
class SkuPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.sku", Context.MODE_PRIVATE)
    }

    /**
     * Declared as val, so the flag is only read here, never written.
     */
    val isSkuEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.sku.isEnabled", false)
}
