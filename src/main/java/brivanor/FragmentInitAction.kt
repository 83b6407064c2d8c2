package brivanor

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import cb.BrivaNorEvent
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.LogUtils
import kotlinx.coroutines.launch
import x3.ApiClient

internal class FragmentInitAction(val fragment: BrivaNorFragmentV3) : Function1<BrivaNorEvent, Unit> {
	// The member photo's launchers, registered by the fragment, and the view model they report to.
	val launcher: BrivaNorFragmentV3
		get() = fragment
	var viewModel: BrivaNorViewModelV3? = null
	var permissionLauncher: ActivityResultLauncher<String>? = null
	var pickImageLauncher: ActivityResultLauncher<Intent>? = null
	var takePictureLauncher: ActivityResultLauncher<Uri>? = null
	var cropImageLauncher: ActivityResultLauncher<Intent>? = null

	/** Where the camera writes the photo it takes. */
	var photoUri: Uri? = null

	// The member photo's actions (PhotoActionHandler) under their names.
	val context: android.content.Context
		get() = fragment.requireContext()
	val cameraPermissionLauncher: ActivityResultLauncher<String>?
		get() = permissionLauncher
	val galleryLauncher: ActivityResultLauncher<Intent>?
		get() = pickImageLauncher

	/** The camera takes the member's photo into a file of the app's cache (shared through its file provider). */
	fun openCamera() {
		val file = java.io.File(context.cacheDir, "member_photo").apply { mkdirs() }.resolve("photo.jpg")
		val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".memberphoto", file)
		photoUri = uri
		takePictureLauncher?.launch(uri)
	}

	fun showError(message: String) = n5.ToastHelper.showToast(context, message)

	override fun invoke(event: BrivaNorEvent) {
		// Version and language are read on the calling thread before launching, so the coroutine
		// gets plain strings rather than the fragment context.
		val viewModel = fragment.viewModel
		val appVersionName: String = LogUtils.getAppVersionName()
		val context = fragment.requireContext()
		val lang: String = ApiClient(context).getLanguage()

		// The launch is tied to the view model scope, so it outlives fragment view recreation but
		// cancels when the view model is cleared.
		viewModel.viewModelScope.launch(
			block = InitBrivaNorDataLauncher(true, null, viewModel, appVersionName, lang)
		)
	}
}
