/*
 * Stores one flag in its own preferences file: whether notification permission has been requested.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** What the main screen's startup popups remember on this device: which permissions were asked for, the last reported version. */
class MainActionPrefs(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.main.actions", Context.MODE_PRIVATE)

    /**
     * Reads false until setPostNotificationRequested runs. The key must stay exactly as written,
     * or stored flags are lost.
     */
    fun isPostNotificationRequested(): Boolean =
        sharedPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)

    fun setPostNotificationRequested() {
        sharedPreferences.edit().putBoolean("com.torlanix.reuqest.post.notification.permission", true).apply()
    }
}
