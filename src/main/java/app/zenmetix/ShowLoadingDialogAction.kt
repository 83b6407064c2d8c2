package app.zenmetix

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import app.melrabex.ScreenshotAlertCallback

// Shows the fragment's alert dialog, if the alert has been created
class ShowLoadingDialogAction(private val fragment: BrivaNorSettingFragment) : ScreenshotAlertCallback {
    /**
     * Called on a screenshot; does nothing while screenshotAlert or its dialog is null.
     */
    override fun onScreenshot() {
        fragment.screenshotAlert?.dialog?.show()
    }
}
