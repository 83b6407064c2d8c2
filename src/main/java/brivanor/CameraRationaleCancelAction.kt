/*
 * Closes the camera rationale dialog on cancel, whichever button reported it, with nothing else
 * done.
 */
package brivanor

import android.content.DialogInterface

/** The "cancel" of a dialog that asks nothing further: closes it. */
class CameraRationaleCancelAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
