/*
 * After the camera returns, the photo that the holder's uri points to is read whole and passed on
 * for upload.
 */
package brivanor

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/** The camera took the member's photo (true) into the holder's photoUri: it is uploaded. */
internal class TakePictureCallback(private val holder: FragmentInitAction) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val uri = holder.photoUri
        // A cancelled capture or a missing uri uploads nothing.
        if (result && uri != null) uploadMemberPhoto(holder, uri)
    }
}

/** Reads the image at uri and hands it to the view model to upload as the member's photo. */
internal fun uploadMemberPhoto(holder: FragmentInitAction, uri: Uri) {
    val viewModel = holder.viewModel ?: return
    val bytes = holder.launcher.requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
    // An unreadable uri is reported as a failed upload, so the result observer still shows a
    // toast.
    if (bytes == null) viewModel.imageUploadResult.setValue(uistate.UploadPhotoState(false)) else viewModel.uploadMemberPhoto(bytes)
}
