package com.torlanix.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.imagegallery.ImageViewerActivity
import com.torlanix.base.config.AppSettingPrefs

object AppUtils {
    /** Shows images full size, from the one at position, until the user closes them (closeDelay is not used). */
    @JvmStatic
    fun showImageViewer(context: Context, images: ArrayList<String>, position: Int, closeDelay: Int) {
        context.startActivity(
            Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, images)
                .putExtra(ImageViewerActivity.EXTRA_POSITION, position),
        )
    }

    /** Plays YouTube video videoId in the apps that play it. */
    @JvmStatic
    fun openYouTubeVideo(context: Context, videoId: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
        } catch (e: ActivityNotFoundException) {
            // Nothing plays videos here.
        }
    }

    /** True on the app's first start after install, false on every later call. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        val prefs = AppSettingPrefs(context)
        return prefs.isFirstLaunch.also { if (it) prefs.isFirstLaunch = false }
    }

    /** Asks for the location permission the store list needs; the answer comes back with requestCode. */
    fun requestPermission(activity: android.app.Activity, requestCode: Int) =
        androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), requestCode)

    /** Opens url with the app that handles it (a browser for web pages); a blank url opens nothing. */
    @JvmStatic
    fun openUrl(context: Context, url: String?, newTask: Boolean) {
        if (url.isNullOrBlank()) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        if (newTask || context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            android.util.Log.w("AppUtils", "No app opens $url")
        }
    }
}
