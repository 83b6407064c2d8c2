/*
 * Makes a new BrivaNorDataSaver on AppState.context at each call and returns its preferences, so
 * callers need no Context.
 */
package com.torlanix.brivanor.v2

import android.content.SharedPreferences
import app.handlers.AppState
import brivanor.BrivaNorDataSaver

/** The member zone's stored data (BrivaNorDataSaver's preferences), for callers without a context. */
object BrivaNorPrefs {
    @JvmStatic
    fun getPreferences(): SharedPreferences = BrivaNorDataSaver(AppState.context).getPreferences()
}
