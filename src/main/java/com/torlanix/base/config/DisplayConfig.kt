/*
 * Keeps the badge switch and its text in one SharedPreferences file through PreferenceDelegate.
 * The switch reads false and the text "" until stored.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** The shop's custom badge on product cards. */
class DisplayConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.display", Context.MODE_PRIVATE)

    var isCustomBadgeEnabled by PreferenceDelegate(prefs, "com.torlanix.base.config.display.customBadge.isEnabled", false)

    var customBadgeText by PreferenceDelegate(prefs, "com.torlanix.base.config.display.customBadge.text", "")
}
