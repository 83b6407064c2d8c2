/*
 * Exposes, through property delegation, the shared preferences that SharedPreferencesProvider
 * supplies for the given context.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.config.SharedPreferencesProvider

/** The app's general preferences. */
class AppPrefs(context: Context) {
    val sharedPreferences: SharedPreferences by SharedPreferencesProvider(context).prefs
}
