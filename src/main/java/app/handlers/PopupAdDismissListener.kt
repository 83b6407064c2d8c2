/*
 * Runs whenever the popup ad dialog closes, whether through a button, a back press or code.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

/** The popup ad closed: the main screen lets go of it and the action queue goes on. */
class PopupAdDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.popupAdFragment = null
        // Without this call the action queue would not move past the ad.
        activity.actionController.resume()
    }
}
