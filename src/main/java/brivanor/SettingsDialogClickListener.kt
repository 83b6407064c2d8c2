/*
 * Dismisses the rationale, then launches the camera permission request again; a holder without a
 * launcher only closes the dialog.
 */
package brivanor

import android.Manifest
import android.content.DialogInterface

/** The camera permission's rationale (kind 0): its allow button asks for the permission again. */
internal class SettingsDialogClickListener(private val holder: FragmentInitAction, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        holder.cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }
}
