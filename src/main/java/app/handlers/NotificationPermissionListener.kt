/*
 * Notification-permission callback in which only grant and completion act: grant fetches this
 * install's push profile and saves it with every entry on, and completion records that the request
 * was made and resumes the activity's action controller.
 */
package app.handlers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torlanix.MainActivity
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import reporting.ErrorReporter
import app.helper.PermissionManager
import app.helper.PermissionRequest
import app.helper.RequestAgainInvokable
import permission.Permission

class NotificationPermissionListener(private val activity: MainActivity) : PermissionManager.Callback {
    override fun onRationaleShown(requestAgainInvokable: PermissionRequest.Invokable) = Unit

    override fun onRequestAgain(requestAgainInvokable: RequestAgainInvokable) = Unit

    override fun onDenied(permission: Permission) = Unit

    override fun onSkipped() = Unit

    /** Notifications allowed: every kind of push message is switched on for this install. */
    override fun onGranted() {
        // Mode 0 makes the lambda switch every entry on; its result is cast to Flowable so flatMap
        // can chain the save, and errors go to ErrorReporter.
        @Suppress("UNCHECKED_CAST")
        val update = FlowableComposer.compose(TorlaNixApiClient.apiService.getAPPPushProfileData(IdManager().guid))
            .flatMap { PushProfileUpdateLambda(0)(it) as Flowable<Any> }
            .subscribe({}, ErrorReporter::report)
        // The subscription is disposed when the activity is destroyed, so an unfinished request
        // does not outlive it.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = update.dispose()
        })
    }

    override fun onComplete() {
        val prefs = activity.prefs
        val editor = prefs.sharedPreferences.edit()
        editor.putBoolean("com.torlanix.reuqest.post.notification.permission", true)
        editor.apply()
        activity.actionController.resume()
    }
}
