/*
 * Wraps one private preferences file, created lazily the first time prefs is accessed.
 */
package com.torlanix.base.config

import android.content.Context

/**
 * Has no accessors yet; the lazy file is never opened by the code here.
 */
class SoldOutTypePrefs(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.soldout.type", Context.MODE_PRIVATE)
    }
}
