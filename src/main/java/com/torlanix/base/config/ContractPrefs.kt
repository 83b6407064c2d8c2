/*
 * Writes the same two keys in the same file that ModuleSwitchPrefs reads, so a value set here is
 * what ModuleSwitchPrefs returns. get() builds a new instance on each call, and all of them share
 * the platform's one preferences object per file name.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** What the shop's contract includes: the module switches ModuleSwitchPrefs reads, in its file. */
class ContractPrefs private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.module.switch", Context.MODE_PRIVATE)

    var isLocationMember by PreferenceDelegate(prefs, "com.torlanix.module.switch.locationMember", false)

    var isMemberModule by PreferenceDelegate(prefs, "com.torlanix.module.switch.memberModule", false)

    companion object {
        @JvmStatic
        fun get(context: Context) = ContractPrefs(context)
    }
}
