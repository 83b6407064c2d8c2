/*
 * Closes the dialog from whichever button this listener is attached to.
 */
package brivanor

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
