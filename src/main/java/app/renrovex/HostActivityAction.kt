/*
 * When invoked, reports a dialog dismissal to the holder's activity, but only if that activity
 * implements ActionCallback.
 */
package app.renrovex

import com.torlanix.ActionCallback

class HostActivityAction(
    val holder: MainScreenHolder
) : () -> Unit {
    override fun invoke() {
        (holder.activity as? ActionCallback)?.onDialogDismissed()
    }
}
