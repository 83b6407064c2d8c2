package com.torlanix.utils

import android.content.Context

object AppUtils {
    private const val PREFS = "com.torlanix.app.launch"

    /** True on the app's first start after install, false on every later call. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val first = prefs.getBoolean("isFirstLaunch", true)
        if (first) prefs.edit().putBoolean("isFirstLaunch", false).apply()
        return first
    }
}
