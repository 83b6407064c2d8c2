/*
 * Shows a two-button confirmation AlertDialog and reports the answer through ConfirmCallback.
 */
package coupondialog

import android.app.AlertDialog
import android.content.Context

/** The coupon screens' confirmation dialogs. */
object CouponDialogHelper {
    /** What the member answered a confirmation: true for OK. */
    fun interface ConfirmCallback {
        fun onConfirmResult(confirmed: Boolean)
    }

    /** Asks message about the coupon titled title; the answer goes to callback. */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, title: String, callback: ConfirmCallback) {
        // Only OK and Cancel taps call back; closing the dialog another way, such as with the back
        // key, reports nothing.
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onConfirmResult(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onConfirmResult(false) }
            .show()
    }
}
