/*
 * On the confirm button it asks the holder's view model to delete the photo; with no view model
 * nothing is deleted.
 */
package brivanor

import android.content.DialogInterface

/** The member photo's delete confirmation (kind 0): its delete button deletes the photo. */
internal class StoredValueCardModel(private val holder: FragmentInitAction, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.viewModel?.deleteMemberPhoto()
    }
}
