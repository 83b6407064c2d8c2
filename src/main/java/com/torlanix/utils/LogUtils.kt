/*
 * Debug helpers that write only when the tag is loggable at DEBUG, which by default it is not,
 * plus the version name from the app config.
 */
package com.torlanix.utils

import android.util.Log
import com.torlanix.base.config.AppConfig

/** Debug trace of the app: logs where it is called from. */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun log() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // Index 0 is log itself, so index 1 is the caller; getOrNull copes with a short stack.
            val caller = Throwable().stackTrace.getOrNull(1)
            Log.d(TAG, "${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
        }
    }

    /** The app's version name, as the app's calls report it. */
    @JvmStatic
    fun getAppVersionName(): String = AppConfig.appVersionName

    /** Logs where it was called from, with its stack (debug logging). */
    @JvmStatic
    fun logStackTrace() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, Log.getStackTraceString(Throwable()))
    }
}
