/*
 * Hands each back press to a supplied lambda, which may pass it on through disableAndDispatch.
 */
package backpressed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** A back-press callback that can step aside: disableAndDispatch lets the default handling run. */
class EnhancedBackPressedCallback(
    private val activity: ComponentActivity,
    private val onBack: (EnhancedBackPressedCallback) -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack(this)

    /** Turns this callback off and presses back again, so that the next handler (or finish) runs. */
    fun disableAndDispatch() {
        // Turned off first, or the dispatcher would call this callback again; it stays off
        // afterwards.
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
