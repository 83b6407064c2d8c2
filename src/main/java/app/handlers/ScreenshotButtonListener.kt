/*
 * Handles both buttons of the screenshot dialog and also serves as the permission callback for the
 * request it starts. The flag is set on the activity and saved in preferences before any system
 * prompt. The question therefore counts as settled whatever the prompt's outcome, and also if the
 * app closes.
 */
package app.handlers

import app.helper.PermissionHelper
import app.helper.PermissionManager
import app.helper.PermissionRequest
import app.helper.RequestAgainInvokable
import com.torlanix.MainActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import permission.Permission

/**
 * The member's answer to the screenshot request: either answer is remembered so the request is
 * not made again, and allowing asks the system for the permissions detection needs.
 */
class ScreenshotButtonListener(private val activity: MainActivity) : ScreenshotRequestDialog.RequestListener, PermissionManager.Callback {

    override fun onConfirm() {
        setRequested()
        // The listener passes itself as the callback, so the result arrives in the methods below.
        activity.permissionManager.request(PermissionHelper.SCREENSHOT_PERMISSIONS, this)
    }

    override fun onCancel() {
        setRequested()
    }

    private fun setRequested() {
        activity.isScreenshotPermissionRequested = true
        activity.prefs.sharedPreferences.edit().putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true).apply()
    }

    /**
     * Every permission result is ignored here, because the dialog's dismiss listener is what
     * resumes the action queue.
     */
    override fun onRationaleShown(requestAgainInvokable: PermissionRequest.Invokable) = Unit

    override fun onRequestAgain(requestAgainInvokable: RequestAgainInvokable) = Unit

    override fun onDenied(permission: Permission) = Unit

    override fun onSkipped() = Unit

    override fun onGranted() = Unit

    override fun onComplete() = Unit
}
