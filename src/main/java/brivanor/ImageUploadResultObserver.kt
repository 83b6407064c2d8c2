/*
 * Turns each upload state into a success or failure toast, taking the context from the holder's
 * launcher fragment.
 */
package brivanor

import com.torlanix.R
import n5.ToastHelper
import uistate.UploadPhotoState

/** How the member photo's upload went: said in a toast. */
internal class ImageUploadResultObserver(private val holder: FragmentInitAction) : (UploadPhotoState) -> Unit {
    override fun invoke(value: UploadPhotoState) {
        // Nothing shows once the fragment is detached.
        val context = holder.launcher.context ?: return
        ToastHelper.showToast(context, context.getString(if (value.isSuccess) R.string.brivanor_photo_uploaded else R.string.brivanor_photo_upload_failed))
    }
}
