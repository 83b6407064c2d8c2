/*
 * Shows a dialog that holds a spinner and cannot be cancelled; show does nothing while the dialog
 * is already showing.
 */
package app.login.manager

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The progress shown while a sign-in step waits for the shop. */
class Tracker(context: Context) {
    private val dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        // Back presses and outside taps cannot close it, so hide or dismiss must be called.
        setCancelable(false)
    }

    val isShowing: Boolean get() = dialog.isShowing

    fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    fun hide() = dialog.dismiss()

    fun dismiss() = hide()
}
