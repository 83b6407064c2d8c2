/*
 * Runs the reload lambda whenever a dialog is cancelled, whatever dialog it is; the class is open
 * for subclasses.
 */
package app.shoppingcart.checksalepage2

import android.content.DialogInterface

/** Cancelling the dialog reloads what it was shown over. */
open class ReloadCancelListener(private val reload: () -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        reload()
    }
}
