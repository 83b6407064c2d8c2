/*
 * Resets the activity's action-dialog flags when that dialog is dismissed, then has the activity
 * check for any pending actions.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

internal class ActionDialogDismissListener(
    private val activity: MainActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.actionDialogShowing = false
        activity.actionController.permissionChecked = false
        activity.checkPendingActions()
    }
}
