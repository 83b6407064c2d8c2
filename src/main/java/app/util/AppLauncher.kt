package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens another app of the phone. */
object AppLauncher {
    /** Opens the app of packageName, or its store page when the phone doesn't have it. */
    fun openApp(activity: Activity, packageName: String) {
        val launch = activity.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        activity.startActivity(launch)
    }
}
