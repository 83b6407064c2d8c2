/*
 * Handles the delete choice of the member photo dialog: the dialog is dismissed first, then a new
 * PhotoActionHandler for the host fragment runs the Delete action.
 */
package app.brivanor.viewholder

import android.app.Dialog
import android.view.View
import brivanor.PhotoActionHandler
import brivanor.PhotoActionType

/** The member photo dialog's delete option: the dialog closes, and deleting the photo asks to confirm. */
class MessageEvent(private val dialog: Dialog, private val host: HostFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        PhotoActionHandler(host.fragment).invoke(PhotoActionType.Delete)
    }
}
