/*
 * Wraps a private preferences file. Each of the four properties reads and writes its own key
 * through PreferenceDelegate, and each returns its default until that key is first written. get
 * makes a new wrapper on every call, but all wrappers share the same file.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/** Stored state of the adult-content notice. */
class AdultCensorPrefs private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.adultcensor", Context.MODE_PRIVATE)

    /**
     * Gives callers the underlying file itself, beyond the four typed properties.
     */
    fun getSharedPreferences(): SharedPreferences = prefs

    /** 1 when the shop sells adult products and the notice applies. */
    var censorMode by PreferenceDelegate(prefs, "com.torlanix.adultcensor.mode", 0)

    /** The app version the Google Play answer is for. */
    var appVersion by PreferenceDelegate(prefs, "com.torlanix.adultcensor.appversion", "")

    /**
     * Reads 0 until something sets it; this class does not fix its unit.
     */
    var updateTime by PreferenceDelegate(prefs, "com.torlanix.adultcensor.updatetime", 0L)

    /** Whether this version is distributed outside Google Play. */
    var nonGooglePlay by PreferenceDelegate(prefs, "com.torlanix.adultcensor.nongoogleplay", false)

    companion object {
        @JvmStatic
        fun get(context: Context) = AdultCensorPrefs(context)
    }
}
