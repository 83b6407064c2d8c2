/*
 * Closes the dialog whichever button was pressed, and type does not change that.
 */
package app.login.password

import android.content.DialogInterface

/** A dialog button that only closes its dialog; type tells which dialog's button it is. */
class DefaultClickListener(private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
