/*
 * Finishes the given MainActivity as soon as the dialog it is attached to is cancelled.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

internal class FinishOnCancelListener2(
    private val activity: MainActivity
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.finish()
    }
}
