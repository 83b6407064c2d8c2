/*
 * Closes the dialog on any button, whatever kind it was built with.
 */
package app.quasatra.ui

import android.content.DialogInterface

/** A dialog's button that only closes it (kind 1: a cancel). */
class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
