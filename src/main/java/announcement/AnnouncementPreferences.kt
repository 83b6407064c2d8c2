/*
 * Keeps shown announcement codes as one string set in a private preferences file; setShown writes
 * back a copy with the code added, so a duplicate collapses.
 */
package announcement

import android.content.Context
import android.content.SharedPreferences

/** Which of the shop's announcements this device has already shown, by announcement code. */
class AnnouncementPreferences(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.announcementsharepreferences", Context.MODE_PRIVATE)

    fun isShown(code: String): Boolean = code in preferences.getStringSet(ACTIONS, emptySet())!!

    fun setShown(code: String) {
        // The + builds a new set, because the set getStringSet returns must not be modified in
        // place.
        val shown = preferences.getStringSet(ACTIONS, emptySet())!! + code
        preferences.edit().putStringSet(ACTIONS, shown).apply()
    }

    companion object {
        private const val ACTIONS = "com.announcementsharepreferences.actions"
    }
}
