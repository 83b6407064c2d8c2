/*
 * Closes the open-card gift dialog and finishes the form's activity when its button is pressed.
 */
package app.zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/** The open-card gift dialog's later button (kind 0): the dialog closes, and so does the form. */
class SettingDialogClickListener(private val fragment: BrivaNorSettingFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // activity is null once the fragment is detached, and then only the dialog closes.
        fragment.activity?.finish()
    }
}
