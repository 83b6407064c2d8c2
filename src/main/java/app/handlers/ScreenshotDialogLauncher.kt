/*
 * On the first screenshot event, sets the activity's flag, starts screenshot detection and shows a
 * non-cancelable request dialog. Its dismissal and button clicks go to listeners bound to the
 * activity. Every later event only resumes the activity's action controller.
 */
package app.handlers

import com.torlanix.MainActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog

class ScreenshotDialogLauncher(
    private val activity: MainActivity,
) : (ScreenshotEvent) -> Unit {

    override fun invoke(event: ScreenshotEvent) { with(activity) {
        if (!screenshotRequested) {
            screenshotRequested = true
            initScreenshotDetection()
            ScreenshotRequestDialog().run {
                isCancelable = false
                // The launcher's activity is named explicitly because inside run `this` is the
                // dialog.
                setOnDismissListener(ScreenshotDismissListener(this@ScreenshotDialogLauncher.activity))
                setOnBtnClickListener(ScreenshotButtonListener(this@ScreenshotDialogLauncher.activity))
                show(supportFragmentManager, "screenshotRequestDialog")
            }
        } else {
            actionController.resume()
        }
    }}

}
