/*
 * Runs a lambda, with this callback as its receiver, whenever this enabled AndroidX back-press
 * callback receives a back press.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

public class BackPressCallback(
    enabled: Boolean,
    private val dispatcher: OnBackPressedDispatcher,
    private val callback: BackPressCallback.() -> Unit,
) : OnBackPressedCallback(enabled) {
    override public fun handleOnBackPressed() {
        callback()
    }

    public fun disableAndDispatch() {
        // Disabling first makes the dispatcher skip this callback and pass the press on to the
        // next handler.
        isEnabled = false
        dispatcher.onBackPressed()
    }

    public fun resetAndDispatch() {
        disableAndDispatch()
        isEnabled = true
    }
}
