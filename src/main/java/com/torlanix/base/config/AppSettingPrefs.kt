/*
 * Wraps one private SharedPreferences file that is opened lazily on first access. Three Boolean
 * flags go through PreferenceDelegate with their defaults, and the force-logout version is read
 * and written directly.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * App-wide flags kept across launches: first launch, login prompt and tutorial.
 */
class AppSettingPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.app.setting", Context.MODE_PRIVATE)
    }

    var isFirstLaunch: Boolean by PreferenceDelegate(prefs, "com.torlanix.app.setting.isFirstLaunch", true)

    /**
     * Read-only in this class, so it reads true until the key is written to this file.
     */
    val isLoginPromptEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.app.setting.isLoginPromptEnabled", true)

    var isTutorialShown: Boolean by PreferenceDelegate(prefs, "com.torlanix.app.setting.isTutorialShown", false)

    /** The last app version that logged the member out; empty until one did. */
    fun getForceLogoutVersion(): String = prefs.getString("com.torlanix.app.setting.forceLogoutVersion", "")!!

    /**
     * apply() writes to disk in the background, but getForceLogoutVersion sees the new value at
     * once.
     */
    fun setForceLogoutVersion(version: String) {
        prefs.edit().putString("com.torlanix.app.setting.forceLogoutVersion", version).apply()
    }
}
