/*
 * Wraps the activity result API for multiple permissions. request either answers at once, when the
 * list is empty or everything is already held, or it stores the request and launches the system
 * prompt. The launcher's callback then sorts the result into granted, rationale, denied for good
 * or denied, and always calls onComplete afterwards. Only one request is tracked at a time, so a
 * second request made before the first one's result replaces current.
 */
package app.helper

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import permission.Permission

/**
 * Asks the user for runtime permissions on behalf of one screen; it must be created while the
 * screen is being created. Each request ends with the callback's onComplete.
 */
class PermissionManager(private val activity: ComponentActivity) {

    interface Callback {
        /** Denied, with a reason worth showing: the invokable asks once more. */
        fun onRationaleShown(requestAgainInvokable: PermissionRequest.Invokable)

        /** Denied for good: the invokable opens the app's settings. */
        fun onRequestAgain(requestAgainInvokable: RequestAgainInvokable)

        fun onDenied(permission: Permission)

        /** Nothing was asked: the request does not apply on this device. */
        fun onSkipped()

        fun onGranted()

        fun onComplete()
    }

    private var current: PermissionRequest? = null

    /** Whether a reason was worth showing before the current request: denied again without one means denied for good. */
    private var rationaleBefore = false

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val request = current ?: return@registerForActivityResult
        current = null
        // The first permission not granted decides the outcome; for example, asking for A and B
        // with only B granted reports on A.
        val denied = request.permissions.firstOrNull { results[it] != true }
        when {
            denied == null -> request.callback.onGranted()
            // After a denial, a rationale that is still due means the user can be asked again.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, denied) ->
                request.callback.onRationaleShown { request(request.permissions, request.callback) }
            rationaleBefore -> request.callback.onRequestAgain { openAppSettings() }
            else -> request.callback.onDenied(Permission(denied))
        }
        request.callback.onComplete()
    }

    /** Asks for permissions; none on this device (an empty list) is skipped, and ones already held are granted at once. */
    fun request(permissions: Array<String>, callback: Callback) {
        when {
            permissions.isEmpty() -> {
                // Both callbacks still run, so callers can rely on onComplete for every request.
                callback.onSkipped()
                callback.onComplete()
            }
            PermissionHelper(activity).hasPermissions(*permissions) -> {
                callback.onGranted()
                callback.onComplete()
            }
            else -> {
                current = PermissionRequest(permissions, callback)
                // This is read before launching, because the system's answer changes once the
                // prompt has been shown.
                rationaleBefore = permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                launcher.launch(permissions)
            }
        }
    }

    private fun openAppSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
        )
    }
}
