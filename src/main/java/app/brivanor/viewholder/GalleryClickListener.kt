/*
 * Handles the gallery choice of the member photo dialog: it dismisses the dialog, then asks the
 * host fragment's view model to start picking a photo.
 */
package app.brivanor.viewholder

import android.app.Dialog
import android.view.View

/** The member photo dialog's gallery option: the dialog closes, and the member picks a photo. */
class GalleryClickListener(private val dialog: Dialog, private val host: HostFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        host.fragment.viewModel.pickMemberPhoto()
    }
}
