/*
 * Handles a button press on an update dialog by taking one of three paths: run the supplied
 * download action, start the in-app update flow through the activity's update manager, or open the
 * store listing for the given package. The constructor flag is checked first. In-app update is
 * used only when the package name equals this app's own and the remote config switch is on.
 */
package app.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import download.ShopAction

class AppUpdateClickListener(
    private val useDownloadController: Boolean,
    private val downloadController: ShopAction,
    private val packageName: String,
    private val activity: MainActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) { with(activity) {
        if (useDownloadController) {
            downloadController.execute()
        } else {
            val isInAppUpdate = AppConfig.getAppPackageName() == packageName
                && AppConfig.getRemoteConfig().isInAppUpdateEnabled
            if (isInAppUpdate) {
                // The update info is fetched asynchronously, and a success is handed to an
                // AppUpdateInfoHandler bound to this activity through AppUpdateSuccessListener.
                appUpdateManager.appUpdateInfo
                    .addOnSuccessListener(AppUpdateSuccessListener(AppUpdateInfoHandler(this)))
                    .addOnFailureListener(IgnoreFailureListener())
            } else {
                // Used for any other package, or when remote config disables in-app update: the
                // market URI opens the listing for that package id.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                startActivity(intent)
            }
        }
    }}

}
