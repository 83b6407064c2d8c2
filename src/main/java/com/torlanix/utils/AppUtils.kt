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
}
