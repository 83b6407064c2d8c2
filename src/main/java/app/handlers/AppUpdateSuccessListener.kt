/*
 * Adapts a Kotlin function, such as AppUpdateInfoHandler, to the OnSuccessListener that a Play
 * task takes.
 */
package app.handlers

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands Google Play's answer about updates of this app to the handler. */
class AppUpdateSuccessListener(private val handler: (AppUpdateInfo) -> Unit) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        handler(info)
    }
}
