package com.torlanix.shopapp

import android.content.Context

/** Settings of the shop's contract kept on the device. */
object ShopContractSettingUtils {
    private const val PREFS = "com.torlanix.shopapp.contract.setting"

    @JvmStatic
    fun saveCrmEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("isCrmEnable", enabled).apply()
    }

    @JvmStatic
    fun isCrmEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("isCrmEnable", false)
}
