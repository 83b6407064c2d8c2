/*
 * Forwards navigation to DialogHelper with no tag, and turns an ErrorDialogType into
 * string-resource text before showing it through DialogHelper.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The wallet's page navigation under the name some pages call it by: [DialogHelper.navigate]. */
object Navigator {
    /**
     * No tag is given, so AddStack puts an unnamed entry on the back stack.
     */
    fun navigate(activity: FragmentActivity, fragment: Fragment, args: Bundle?, mode: NavigationMode) =
        DialogHelper.navigate(activity, fragment, args, mode, null, 0)

    /** The error dialog of type; any other than a restriction or the member's status shows the server's message as its detail. */
    fun showDialog(activity: FragmentActivity, type: ErrorDialogType, message: String?) = when (type) {
        // Only Restricted gets a title. These three types ignore message and show fixed text.
        ErrorDialogType.Restricted -> DialogHelper.showDialog(activity, activity.getString(StringResIds.error_dialog_verify_restricted_title), activity.getString(StringResIds.error_dialog_verify_restricted_desc), null, null, 0)
        ErrorDialogType.TempRestricted -> DialogHelper.showDialog(activity, null, activity.getString(StringResIds.dialog_temp_restricted_desc), null, null, 0)
        // Next, the else branch covers SystemFatalError and SystemError. A message "E01" adds
        // "(E01)" on a line of its own, while a null or empty message adds nothing.
        ErrorDialogType.UserStatusIncorrect -> DialogHelper.showDialog(activity, null, activity.getString(StringResIds.user_status_incorrect_desc), null, null, 0)
        else -> DialogHelper.showDialog(activity, activity.getString(StringResIds.error_dialog_system_title), DialogHelper.withDetail(activity.getString(StringResIds.error_dialog_system_description), message), null, null, 0)
    }
}
