/*
 * Holds a handle to one private SharedPreferences file.
 */
package com.torlanix.base.config

import android.content.Context

/**
 * Has no accessors yet; the lazy file is never opened by the code here.
 */
class ListPrefs(context: Context) {

    /**
     * by lazy runs getSharedPreferences once, on first access, and keeps the result.
     */
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.list", Context.MODE_PRIVATE)
    }
}
