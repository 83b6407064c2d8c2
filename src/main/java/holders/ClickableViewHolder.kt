/*
 * Stores one pending link in private SharedPreferences: saveLink overwrites it with an
 * asynchronous apply, and a null link removes the key, so link then reads null.
 */
package holders

import android.content.Context

/** Keeps the link a user followed before login, to open once they are signed in. */
class ClickableViewHolder(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.login.redirect", Context.MODE_PRIVATE)

    val link: String? get() = preferences.getString("com.torlanix.login.redirect.link", null)

    fun saveLink(link: String?) {
        preferences.edit().putString("com.torlanix.login.redirect.link", link).apply()
    }
}
