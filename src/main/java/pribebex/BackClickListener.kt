/*
 * Finishes the given activity when any dialog button this listener is attached to is pressed.
 */
package pribebex

import android.app.Activity
import android.content.DialogInterface

/** Leaves the screen whose load failed. */
class BackClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.finish()
}
