/*
 * Clears the shared exit flag, so a back press after this runs counts as a first press again.
 */
package app.handlers

import com.torlanix.MainActivity

/** Ends the window in which a second back press exits the app. */
class ResetExitRunnable(private val state: MainActivity.ExitConfirmState) : Runnable {
    override fun run() {
        state.isExitPending = false
    }
}
