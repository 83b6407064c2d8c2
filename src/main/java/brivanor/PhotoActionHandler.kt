/*
 * Handles a member-photo menu choice by its enum ordinal: camera, gallery or delete. The camera
 * path checks the camera permission and then opens the camera, requests the permission, or first
 * shows a rationale dialog. The gallery path picks an image intent by Android version, and delete
 * asks for confirmation in an alert dialog.
 */
package brivanor

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.handlers.StringResources
import app.quasatra.ui.DismissListener
import ui.dialog.DialogHelper

internal class PhotoActionHandler(private val fragment: BrivaNorFragmentV3) : Function1<PhotoActionType, Unit> {
	override fun invoke(actionType: PhotoActionType) {
		// Every branch works through this helper: its context, fragment, launchers and callbacks.
		val value = fragment.photoPermissionHelper.value
		val context = value.context
		// Dispatch uses the ordinal, so reordering PhotoActionType's constants changes which
		// branch runs; ordinals above 2 do nothing.
		val ordinal = actionType.ordinal
		if (ordinal == 0) { // camera
			// A result other than 0 (PERMISSION_GRANTED) means the camera permission is missing.
			if (ContextCompat.checkSelfPermission(
					context,
					Manifest.permission.CAMERA
				) != 0
			) {
				// This is true after an earlier denial without "don't ask again", so the user gets
				// an explanation instead of a bare system prompt.
				if (ActivityCompat.shouldShowRequestPermissionRationale(
						value.fragment.requireActivity(),
						Manifest.permission.CAMERA
					)
				) {
					DialogHelper.show(
						context,
						context.getString(StringResources.camera_permission_allow_dialog_title),
						context.getString(
							StringResources.member_zone_request_camera_permission_message,
							AppConfig.appName.value
						),
						SettingsDialogClickListener(value, 0),
						context.getString(StringResources.camera_permission_allow_dialog_btn),
						CameraRationaleCancelAction(),
						null,
						192
					)
				} else {
					// If no launcher is registered, the safe call skips the request silently.
					value.cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
				}
			} else {
				value.openCamera()
			}
		} else if (ordinal == 1) { // gallery
			// If no activity can handle the intent, launch throws and the user sees the no-gallery
			// message instead.
			try {
				val launcher = value.galleryLauncher
				val intent: Intent
				// Android 13 and later use the system photo picker; older versions fall back to
				// ACTION_PICK filtered to image types.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					intent = Intent(MediaStore.ACTION_PICK_IMAGES)
				} else {
					intent = Intent(Intent.ACTION_PICK).apply {
						this.type = "image/*"
					}
				}
				launcher?.launch(intent)
			} catch (e: Exception) {
				value.showError(context.getString(StringResources.member_zone_no_gallery_message))
			}
		} else if (ordinal == 2) { // delete photo
			val builder = AlertDialogFragment.Builder(value.fragment.requireActivity())
			builder.title = context.getString(StringResources.member_zone_delete_photo_confirm_title)
			// Confirming hands the helper to StoredValueCardModel. Cancel uses DismissListener,
			// and cancelable is turned off below, so the dialog closes through one of its two
			// buttons.
			builder.positiveButton(StringResources.ok, StoredValueCardModel(value, 0))
			val cancelText = context.getString(StringResources.cancel)
			val dismissListener = DismissListener(1)
			builder.negativeButtonText = cancelText
			builder.negativeButtonListener = dismissListener
			builder.cancelable = false
			builder.show()
		}
	}
}
