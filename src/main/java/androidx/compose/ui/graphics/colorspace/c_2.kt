/*
 * Routes an activity result by its case number; only case 4 acts, uploading the returned image as
 * the member photo.
 */
package androidx.compose.ui.graphics.colorspace

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import brivanor.FragmentInitAction
import brivanor.uploadMemberPhoto

/**
 * The member zone's activity results (the app's own class under a library package name). Case 4,
 * the cropped photo: it is uploaded as the member's photo.
 */
internal class c_2(private val holder: FragmentInitAction, private val case: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // Other cases, a cancelled result, or a result without an image address do nothing.
        if (case == 4 && result.resultCode == Activity.RESULT_OK && uri != null) uploadMemberPhoto(holder, uri)
    }
}
