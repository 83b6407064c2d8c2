/*
 * Called with Play's update info, it starts the immediate update flow only when an update exists
 * and immediate updates are allowed for it.
 */
package app.handlers

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.torlanix.MainActivity

/** Starts Google Play's in-app update of this app over the main screen when Play has one to install. */
class AppUpdateInfoHandler(private val activity: MainActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // An update that Play offers only as flexible, or no update at all, does nothing here.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            activity.appUpdateManager.startUpdateFlowForResult(
                info,
                activity,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                REQUEST_CODE,
            )
        }
    }

    companion object {
        /**
         * Play returns the flow's result to the main activity with this code.
         */
        const val REQUEST_CODE = 1001
    }
}
