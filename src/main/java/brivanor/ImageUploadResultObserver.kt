package brivanor

import com.torlanix.R
import n5.ToastHelper

/** How the member photo's upload went: said in a toast. */
internal class ImageUploadResultObserver(private val holder: FragmentInitAction) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val context = holder.launcher.context ?: return
        ToastHelper.showToast(context, context.getString(if (value) R.string.brivanor_photo_uploaded else R.string.brivanor_photo_upload_failed))
    }
}
