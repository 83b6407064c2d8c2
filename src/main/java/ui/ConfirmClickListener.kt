/*
 * Turns a lambda into a dialog click listener; the dialog and button index are ignored, and the
 * lambda's result is discarded.
 */
package ui

import android.content.DialogInterface

/** Runs onConfirm when the dialog's button is pressed. */
class ConfirmClickListener(private val onConfirm: () -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onConfirm()
    }
}
