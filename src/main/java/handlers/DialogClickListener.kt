/*
 * A dialog button listener that closes the dialog whichever button was pressed; a null dialog is
 * ignored.
 */
package handlers

import android.content.DialogInterface

/** A dialog's button that only closes it; [button] is which of the dialog's buttons it is (1: cancel). */
class DialogClickListener(val button: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
