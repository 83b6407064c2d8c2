package com.torlanix.shopapp

import android.content.Context

/** Settings of the shop's contract kept on the device, in the file and under the key the member zone reads. */
object ShopContractSettingUtils {
    private const val PREFS = "com.torlanix.shopapp.ShopContractSettingUtils"
    private const val CRM_ENABLED = "com.torlanix.shopapp.iscrmenabled"

    @JvmStatic
    fun saveCrmEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(CRM_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun isCrmEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(CRM_ENABLED, false)
}
