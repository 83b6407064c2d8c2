/*
 * Ignores which button was pressed; every click dismisses the dialog that raised it.
 */
package checksum

import android.content.DialogInterface
import loginui.LoginCancelListener

/** The cancel button of the SMS code page's dialogs: closes the dialog, nothing else. */
class DismissClickListener : LoginCancelListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
