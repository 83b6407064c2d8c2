/*
 * Checks runtime permissions through ContextCompat and names the permissions that screenshot
 * detection needs on each Android version.
 */
package app.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Tells whether the app holds runtime permissions. */
class PermissionHelper(private val context: Context) {

    /**
     * True only when every permission is granted; with no arguments, all() returns true.
     */
    fun hasPermissions(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        /** What screenshot detection needs: reading the images the system saves screenshots as. */
        @JvmField
        val SCREENSHOT_PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13, reading images takes READ_MEDIA_IMAGES instead of the broad
                // storage permission.
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    }
}
