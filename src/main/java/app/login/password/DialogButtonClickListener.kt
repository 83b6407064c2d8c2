/*
 * Any click dismisses the dialog, and which button was pressed is never checked.
 */
package app.login.password

import android.content.DialogInterface

/** A notice's button (kind 1: OK): it closes. */
class DialogButtonClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
