/*
 * Shows the fragment's completion hint in a dialog with one OK button whenever the attached view
 * is clicked.
 */
package ba

import android.app.AlertDialog
import android.view.View
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import app.handlers.StringResources

internal class CompleteHintClickListener(
    private val fragment: InviteCodeRecordFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Passing null as the button listener makes OK simply dismiss the dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(StringResources.invite_code_record_complete_hint))
            .setPositiveButton(fragment.getString(StringResources.ok), null)
            .show()
    }

}
