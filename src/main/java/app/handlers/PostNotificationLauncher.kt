/*
 * Requests notification permission at most once while the activity's flag stays set. The first
 * event sets both the flag and the stored preference. Then, only on Android 13 (Tiramisu) or
 * later, it shows a non-cancelable request dialog.
 */
package app.handlers

import android.os.Build
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog
import permission.PostNotificationMode

class PostNotificationLauncher(
    private val activity: MainActivity,
) : (NotificationPermissionEvent) -> Unit {

    override fun invoke(event: NotificationPermissionEvent) { with(activity) {
        if (!postNotificationRequested) {
            postNotificationRequested = true
            prefs.setPostNotificationRequested()

            // Below API 33 the flag and preference are still set, but no dialog appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                with(PostNotificationDialog()) {
                    isCancelable = false
                    setMode(PostNotificationMode.REQUEST)
                    // The launcher's activity is named explicitly because inside with(...) `this`
                    // refers to the dialog.
                    setListener(PostNotificationListener(this@PostNotificationLauncher.activity))
                    show(supportFragmentManager, "postNotificationDialog")
                }
            }
        }
    }}

}
