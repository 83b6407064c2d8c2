/*
 * Finishes the activity when the dialog is cancelled, for example by back press, instead of only
 * closing the dialog.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

class FinishOnCancelListener(
    private val activity: MainActivity,
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) { with(activity) {
        finish()
    }}

}
