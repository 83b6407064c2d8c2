/*
 * Writes the referrer key of the file that ReferrerPrefs reads, so a value set here is what
 * ReferrerPrefs returns. get() builds a new instance on each call.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** The referrer the shop credits new members to, kept where ReferrerPrefs (AppConfig.referrer) reads it. */
class ReferrerConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referrer", Context.MODE_PRIVATE)

    /**
     * Reads "" until a referrer is stored.
     */
    var referrer by PreferenceDelegate(prefs, "com.torlanix.referrer.referrer", "")

    companion object {
        @JvmStatic
        fun get(context: Context) = ReferrerConfig(context)
    }
}
