/*
 * Exposes one read-only store-mode flag kept in this class's own private preferences file, which
 * opens on first use.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * Whether the app runs in store mode; unset reads as off.
 */
class ShopStoreSettingPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.shop.store.setting", Context.MODE_PRIVATE)
    }

    /**
     * Declared as val, so this class only reads the flag under this key and never writes it.
     */
    val isStoreModeEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.shop.store.setting.isStoreModeEnabled", false)
}
