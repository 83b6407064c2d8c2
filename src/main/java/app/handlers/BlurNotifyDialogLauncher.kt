/*
 * Responds to a BrivaNorEvent by showing a non-cancelable alert dialog with login and cancel
 * buttons, then recoloring both buttons. The event's contents are never read. The activity
 * supplies the context, the strings and the three listeners, and dismissal is routed to
 * ActionDialogDismissListener.
 */
package app.handlers

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.AnalyticsManager
import com.torlanix.MainActivity
import resource.ColorRes
import resource.ContentDescriptionStrings
import resource.LayoutRes

class BlurNotifyDialogLauncher(
    private val activity: MainActivity,
) : (BrivaNorEvent) -> Unit {

    override fun invoke(event: BrivaNorEvent) { with(activity) {
        val loginListener = LoginClickListener(this, 0)
        val cancelListener = DialogCancelClickListener()
        val onDismissListener = ActionDialogDismissListener(this)
        // The result is unused; the dialog inflates its own view below
        LayoutInflater.from(this).inflate(LayoutRes.blur_notify_dialog_layout, null)
        // show() both builds and displays the dialog and returns the AlertDialog, so this value is
        // a dialog and not a builder; getButton returns the buttons only because show has already
        // run.
        val dialogBuilder = AlertDialog.Builder(this)
            .setView(LayoutInflater.from(this).inflate(LayoutRes.blur_notify_dialog_layout, null))
            .setPositiveButton(getText(ContentDescriptionStrings.blur_notify_dialog_login_button), loginListener)
            .setNegativeButton(getText(ContentDescriptionStrings.blur_notify_dialog_cancel_button), cancelListener)
            .setCancelable(false)
            .setOnDismissListener(onDismissListener)
            .show()

        // Both buttons get the same color: the ui_default resource passed through
        // AnalyticsManager.resolveColor.
        dialogBuilder.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(AnalyticsManager.getInstance().resolveColor(activity.resources.getColor(ColorRes.ui_default)))
        }
        dialogBuilder.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            setTextColor(AnalyticsManager.getInstance().resolveColor(activity.resources.getColor(ColorRes.ui_default)))
        }
    }}

}
