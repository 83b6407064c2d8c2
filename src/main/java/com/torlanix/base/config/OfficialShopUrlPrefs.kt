/*
 * Reads two strings through PreferenceDelegate from a lazily opened SharedPreferences file. Both
 * properties are read-only, so this class never stores them.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * The official shop link and its title; both read as "" until stored.
 */
class OfficialShopUrlPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.official.shop.url", Context.MODE_PRIVATE)
    }

    val officialShopUrl: String by PreferenceDelegate(prefs, "com.torlanix.official.shop.url.url", "")

    val officialShopTitle: String by PreferenceDelegate(prefs, "com.torlanix.official.shop.url.title", "")
}
