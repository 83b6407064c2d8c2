/*
 * A screen exposes the context that notices of non-combinable promotions are built with, and the
 * notice's OK button only dismisses the dialog.
 */
package promotion

import android.content.Context
import android.content.DialogInterface

/** A screen that tells of promotions that can't be combined: its context shows the notice. */
interface MutuallyExclusiveDialogHost {
    val hostContext: Context
}

/** The notice's OK: it closes. */
class MutuallyExclusiveDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
