/*
 * Opens the app-private preferences file for push message state; callers read and write through
 * preferences.
 */
package notifymessage

import android.content.Context
import android.content.SharedPreferences

/** What the app keeps of push messages: whether one came that the user hasn't seen. */
class NotifyMessagePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.notifymessage", Context.MODE_PRIVATE)
}
