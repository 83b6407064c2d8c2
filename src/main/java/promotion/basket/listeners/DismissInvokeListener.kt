/*
 * Dismisses the dialog first and then runs the stored function, for every button this listener is
 * attached to.
 */
package promotion.basket.listeners

import android.content.DialogInterface

class DismissInvokeListener(val target: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        target.invoke()
    }
}
