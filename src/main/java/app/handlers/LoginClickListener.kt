/*
 * Bridges a dialog button to the main screen: any click, whichever dialog or button it came from,
 * calls onLoginRequired.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

/** The forced login's sign-in button: the main screen opens the login (kind 0, the only one). */
class LoginClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.onLoginRequired()
    }
}
