package app.handlers

import com.torlanix.MainActivity
import app.helper.PermissionManager
import app.helper.PermissionRequest
import app.helper.RequestAgainInvokable
import permission.Permission

/**
 * Only completion matters, and the intermediate callbacks do nothing.
 */
class NotificationPermissionListener(private val activity: MainActivity) : PermissionManager.Callback {
    override fun onRationaleShown(requestAgainInvokable: PermissionRequest.Invokable) = Unit

    override fun onRequestAgain(requestAgainInvokable: RequestAgainInvokable) = Unit

    override fun onDenied(permission: Permission) = Unit

    override fun onSkipped() = Unit

    override fun onGranted() = Unit

    /**
     * Whatever the outcome, this records that the request happened so it is not repeated, then
     * resumes queued actions.
     */
    override fun onComplete() {
        val prefs = activity.prefs
        val editor = prefs.sharedPreferences.edit()
        editor.putBoolean("com.torlanix.reuqest.post.notification.permission", true)
        editor.apply()
        activity.actionController.resume()
    }
}
