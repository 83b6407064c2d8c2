/*
 * Turns an app-info result into the app-update dialog via MainActivity.showAppUpdateDialog, with
 * the same flow as the info-dialog observer but calling the update variant.
 */
package app.handlers

import android.app.AlertDialog
import appinfo.AppInfoResult
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import reactive.BaseObserver
import reporting.ErrorReporter
import download.ShopAction

internal class AppInfoUpdateObserver(
    private val activity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val callback: ShopAction
) : BaseObserver<AppInfoResult>() {
    /**
     * Failure falls back to the configured default message and force-update flag.
     */
    override fun onError(throwable: Throwable) {
        // The error is reported first, and the update dialog is still shown afterwards.
        ErrorReporter.report(throwable)
        val message = AppConfig.defaultMessage()
        val forceUpdate = AppConfig.defaultForceUpdate
        MainActivity.showAppUpdateDialog(
            activity,
            message,
            forceUpdate.value,
            builder,
            callback
        )
    }

    /**
     * On success the message and force-update flag come from the emitted result.
     */
    override fun onNext(value: AppInfoResult) {
        val message = value.message
        val forceUpdate = value.forceUpdate
        MainActivity.showAppUpdateDialog(activity, message, forceUpdate, builder, callback)
    }
}
