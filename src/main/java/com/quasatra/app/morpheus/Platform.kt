/*
 * Reports device facts to the engine. It reads them from the context set at app start, and gives
 * null or false answers when no context is set.
 */
package com.quasatra.app.morpheus

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Build

/** The device the engine runs on. */
class Platform(private val context: Context?) {
    val name: String = "Android"
    val deviceSdk: Int = Build.VERSION.SDK_INT

    /**
     * Without a context this is false.
     */
    fun isDebugBuild(): Boolean = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Null when there is no context to ask. */
    fun isNetworkAvailable(): Boolean? {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return null
        // Without an active network this gives false, not null.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * appContext is volatile, so a value set on one thread is seen by others. getPlatform reads it
     * anew on each call.
     */
    companion object {
        /** Set by the app at its start; the engine asks it for the device's state. */
        @Volatile
        var appContext: Context? = null
    }
}

fun getPlatform(): Platform = Platform(Platform.appContext)
