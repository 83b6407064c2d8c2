/*
 * Acts on the scan result dialog's button according to the type given when it was made.
 */
package event

import android.app.Activity
import android.content.DialogInterface

/** The scan result's dialog button: type 1 closes the result screen. */
class ScanResultDialogEventListener(private val activity: Activity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other type leaves the activity open.
        if (type == 1) activity.finish()
    }
}
