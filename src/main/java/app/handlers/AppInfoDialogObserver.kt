/*
 * Shows the app-info dialog for an app-info result by passing the activity, builder and callback
 * straight through to MainActivity.showAppInfoDialog.
 */
package app.handlers

import android.app.AlertDialog
import appinfo.AppInfoResult
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import reactive.BaseObserver
import reporting.ErrorReporter
import download.ShopAction

internal class AppInfoDialogObserver(
    private val activity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val callback: ShopAction
) : BaseObserver<AppInfoResult>() {
    /**
     * On failure, the error is reported and the dialog still appears using the configured
     * defaults.
     */
    override fun onError(throwable: Throwable) {
        // Reported before the dialog is shown, so the failure is logged even though the user still
        // sees a dialog.
        ErrorReporter.report(throwable)
        val message = AppConfig.defaultMessage()
        val forceUpdate = AppConfig.defaultForceUpdate
        MainActivity.showAppInfoDialog(
            activity,
            message,
            forceUpdate.value,
            builder,
            callback
        )
    }

    /**
     * On success the dialog text and force-update flag come from the emitted result instead of the
     * configured defaults.
     */
    override fun onNext(value: AppInfoResult) {
        val message = value.message
        val forceUpdate = value.forceUpdate
        MainActivity.showAppInfoDialog(activity, message, forceUpdate, builder, callback)
    }
}
