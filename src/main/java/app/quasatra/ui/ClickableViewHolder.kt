/*
 * Closes the dialog only when built with kind 0; with any other kind, the click has no effect.
 */
package app.quasatra.ui

import android.content.DialogInterface

/** A dialog button of the design-cloud pages' dialogs; kind 0 closes the dialog. */
internal class ClickableViewHolder(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) dialog.dismiss()
    }
}
