/*
 * Dismisses the dialog whichever button was pressed.
 */
package app.toast

import android.content.DialogInterface

/** Closes a message the sign-in screen showed. */
class ToastClickListener(val target: Any, val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
