/*
 * Receives the gallery pick's result and uploads the picked image as the member photo.
 */
package androidx.camera.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import brivanor.FragmentInitAction
import brivanor.uploadMemberPhoto

/** The image the member picked from the gallery (the app's own class under a library package name): it is uploaded as its photo. */
internal class c_2(private val holder: FragmentInitAction) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled pick, or a result without an image address, uploads nothing.
        if (result.resultCode == Activity.RESULT_OK && uri != null) uploadMemberPhoto(holder, uri)
    }
}
