package com.torlanix.utils

import android.content.Context
import com.torlanix.base.config.AppSettingPrefs

object AppUtils {
    /** True on the app's first start after install, false on every later call. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        val prefs = AppSettingPrefs(context)
        return prefs.isFirstLaunch.also { if (it) prefs.isFirstLaunch = false }
    }

    /** Opens url with the app that handles it (a browser for web pages); a blank url opens nothing. */
    @JvmStatic
    fun openUrl(context: Context, url: String?, newTask: Boolean) {
        if (url.isNullOrBlank()) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        if (newTask || context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            android.util.Log.w("AppUtils", "No app opens $url")
        }
    }
}
