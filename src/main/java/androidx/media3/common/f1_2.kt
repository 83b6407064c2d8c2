/*
 * Handles the granted flag of a permission request by case; only case 2 acts, opening the camera.
 */
package androidx.media3.common

import androidx.activity.result.ActivityResultCallback
import brivanor.FragmentInitAction

/**
 * The member zone's permission results (the app's own class under a library package name). Case
 * 2, the camera: once granted, the camera takes the member's photo.
 */
internal class f1_2(private val holder: FragmentInitAction, private val case: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A denied permission, or any other case, does nothing.
        if (case == 2 && result) holder.openCamera()
    }
}
