/*
 * Keeps popup ad state in its own preferences file. PreferenceDelegate handles the last ad id and
 * the remaining count; the last show time is written directly.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/** The popup ad last shown on this device: its id, when it showed, and how many more showings it has today. */
class PopupAdPreferences private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shareprefs.popup.ad", Context.MODE_PRIVATE)

    /**
     * Reads -1 until a value is stored.
     */
    var lastAdId: Int by PreferenceDelegate(sharedPreferences, "com.torlanix.shareprefs.popup.ad.id", -1)

    var remainingShowCount: Int by PreferenceDelegate(sharedPreferences, "com.torlanix.shareprefs.popup.ad.remaining.count", 0)

    fun setPopupAdShowTime(timeMillis: Long) {
        sharedPreferences.edit().putLong("com.torlanix.shareprefs.popup.ad.last.show.time", timeMillis).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences = PopupAdPreferences(context.applicationContext)
    }
}
