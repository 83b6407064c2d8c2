/*
 * Answers the notification dialog's two buttons. Both paths end in NotificationPermissionListener:
 * the permission request calls it back, and onLater calls it at once.
 */
package app.handlers

import android.Manifest
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog

/** The member's answer to the notification dialog: allowing asks the system for the permission; either way the queue goes on once it is over. */
class PostNotificationListener(private val activity: MainActivity) : PostNotificationDialog.Listener {

    override fun onAllow() {
        activity.permissionManager.request(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NotificationPermissionListener(activity))
    }

    override fun onLater() {
        // Completing directly skips the system prompt.
        NotificationPermissionListener(activity).onComplete()
    }
}
