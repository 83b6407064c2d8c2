/*
 * Dismisses whichever dialog delivered the click, whichever button was pressed.
 */
package ui.listener

import android.content.DialogInterface

/** Closes the dialog whose button was tapped; target is what the dialog was shown over. */
class DialogDismissHandler(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
