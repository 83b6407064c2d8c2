/*
 * Starts the main screen and finishes the welcome activity at once, so Back from the main screen
 * does not return here.
 */
package welcome

import android.app.Activity
import android.content.Intent
import com.torlanix.MainActivity

/** Leaves the offline welcome page for the main screen without waiting for the shop. */
class WelcomeRouter {
    fun route(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
