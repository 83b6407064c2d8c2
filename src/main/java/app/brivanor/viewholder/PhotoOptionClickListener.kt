/*
 * Handles an option of the member photo dialog by its type number. The dialog is dismissed, then a
 * PhotoActionHandler on the host fragment runs Camera for type 0 and Delete for any other type,
 * such as 1.
 */
package app.brivanor.viewholder

import android.app.Dialog
import android.view.View
import brivanor.PhotoActionHandler
import brivanor.PhotoActionType

/** An option of the member photo's dialog (type 0: take a photo with the camera): the dialog closes and the option runs. */
class PhotoOptionClickListener(private val type: Int, private val dialog: Dialog, private val host: HostFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        PhotoActionHandler(host.fragment).invoke(if (type == 0) PhotoActionType.Camera else PhotoActionType.Delete)
    }
}
