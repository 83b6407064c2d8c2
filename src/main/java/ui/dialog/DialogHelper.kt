package ui.dialog

import android.content.Context
import android.content.DialogInterface

/** A dialog with a positive and a negative button, under the name the member photo uses. */
object DialogHelper {
    /**
     * Shows title and message with the positive button (positiveText, positiveListener) and, when
     * negativeListener is given, a negative one (negativeText, else the app's cancel text). flags
     * are the call's defaults mask and change nothing shown.
     */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        positiveText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        flags: Int,
    ) = DialogUtils.showDialog(context, title, message, positiveText, positiveListener, if (negativeListener != null) negativeText.orEmpty() else null, negativeListener, true)
}
