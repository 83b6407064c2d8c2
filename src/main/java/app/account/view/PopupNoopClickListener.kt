/*
 * Ignores which button was pressed: every button only dismisses the dialog.
 */
package app.account.view

import android.content.DialogInterface

/** Closes a message dialog and does nothing else. */
class PopupNoopClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
