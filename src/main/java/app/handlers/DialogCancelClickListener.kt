/*
 * Cancels the clicked dialog, which runs its cancel listener, whichever button was pressed.
 */
package app.handlers

import android.content.DialogInterface

internal class DialogCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
