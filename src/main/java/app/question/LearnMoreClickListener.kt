/*
 * Closes the dialog on any button press and does nothing else.
 */
package app.question

import android.content.DialogInterface

/** The "learn more" button of the failed sign-in dialog: closes it. */
class LearnMoreClickListener(val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
