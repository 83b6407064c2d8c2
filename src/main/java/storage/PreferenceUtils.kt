/*
 * Opens the preferences file named after the package plus _preferences in private mode, which is
 * the name the framework gives its default preferences.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences. */
object PreferenceUtils {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
