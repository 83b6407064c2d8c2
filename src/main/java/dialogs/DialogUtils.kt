package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Message dialogs of the app. */
object DialogUtils {
    /** Shows message with an OK button, which runs onOk (if any) and closes it. */
    @JvmStatic
    fun show(context: Context, message: String?, onOk: DialogInterface.OnClickListener?): AlertDialog =
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show()
}
