/*
 * Shows a message in an AlertDialog whose only button, OK, just closes it.
 */
package jalvetec

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The debug console's message dialog. */
class AlertDialogBuilder(private val context: Context) {
    fun showAlertDialog(message: String) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
