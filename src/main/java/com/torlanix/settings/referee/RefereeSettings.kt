package com.torlanix.settings.referee

import android.content.Context

/** The referee this device's member recorded: the store and the employee's name. */
class RefereeSettings(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referee", Context.MODE_PRIVATE)

    val locationName: String? get() = prefs.getString("locationName", null)

    val name: String? get() = prefs.getString("name", null)

    fun setLocationName(locationName: String?) = prefs.edit().putString("locationName", locationName).apply()

    fun setName(name: String?) = prefs.edit().putString("name", name).apply()
}
