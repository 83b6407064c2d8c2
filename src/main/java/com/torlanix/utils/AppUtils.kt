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
}
