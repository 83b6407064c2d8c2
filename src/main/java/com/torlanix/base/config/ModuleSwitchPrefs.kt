/*
 * Reads, and never writes, the two module keys that ContractPrefs stores in the same file. It
 * keeps one instance for the whole process behind a synchronized getInstance.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * Switches of the member module and the location member module; unset reads as off.
 */
class ModuleSwitchPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.module.switch", Context.MODE_PRIVATE)
    }

    val isMemberModuleEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.module.switch.memberModule", false)

    val isLocationMemberEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.module.switch.locationMember", false)

    /**
     * Instances are built from the first context passed in; later contexts are ignored.
     */
    companion object {

        // Keeps whatever context the first caller passed, for the life of the process.
        private var instance: ModuleSwitchPrefs? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ModuleSwitchPrefs {
            // @Synchronized makes the null check and the creation one step, so two threads cannot
            // build two instances.
            if (instance == null) {
                instance = ModuleSwitchPrefs(context)
            }
            // Never null here: the check above either found an instance or just set one under the
            // same lock.
            return instance!!
        }
    }
}
