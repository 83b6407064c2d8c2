package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** What the shop's contract includes. */
class ContractPrefs private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.contract", Context.MODE_PRIVATE)

    var isLocationMember by PreferenceDelegate(prefs, "com.torlanix.base.config.contract.isLocationMember", false)

    var isMemberModule by PreferenceDelegate(prefs, "com.torlanix.base.config.contract.isMemberModule", false)

    companion object {
        @JvmStatic
        fun get(context: Context) = ContractPrefs(context)
    }
}
