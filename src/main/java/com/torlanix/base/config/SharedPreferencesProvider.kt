/*
 * Holds one lazily opened private preferences file, so callers share a single handle that is
 * created only when prefs.value is first read.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

/** The app's general preferences file, opened on first use. */
class SharedPreferencesProvider(context: Context) {
    val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("com.torlanix.shopapp.prefs", Context.MODE_PRIVATE)
    }
}
