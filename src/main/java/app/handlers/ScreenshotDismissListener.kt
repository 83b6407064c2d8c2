/*
 * Resumes the main screen's action queue whenever the screenshot dialog closes, whichever button
 * closed it.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

/** The screenshot request closed: the action queue goes on. */
class ScreenshotDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.actionController.resume()
    }
}
