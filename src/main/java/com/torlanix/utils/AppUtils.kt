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

    /** Asks for the location permission the store list needs; the answer comes back with requestCode. */
    fun requestPermission(activity: android.app.Activity, requestCode: Int) =
        androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
}
