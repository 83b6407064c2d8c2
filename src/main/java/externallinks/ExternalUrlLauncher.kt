package externallinks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Hands a link that leaves the app to the app that handles it: a phone number to the dialler, the rest to its app or the browser. */
object ExternalUrlLauncher {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        val uri = Uri.parse(url.trim())
        val action = if (uri.scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW
        try {
            activity.startActivity(Intent(action, uri))
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalUrlLauncher", "No app opens $url")
        }
    }
}
