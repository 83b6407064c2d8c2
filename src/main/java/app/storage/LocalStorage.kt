/*
 * Opens the app's private preferences file "com.torlanix.local" once, when the class is
 * constructed from a Context.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

/** What the app keeps on the device, in its own preferences. */
class LocalStorage(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.local", Context.MODE_PRIVATE)
}
