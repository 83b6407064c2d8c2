/*
 * Attaches a back callback bound to the activity's lifecycle, so it acts only while the activity
 * is started and is removed when the activity is destroyed.
 */
package support

import androidx.activity.ComponentActivity
import backpressed.EnhancedBackPressedCallback

/** Sends an activity's back presses to a handler first. */
object ActivityBackPressedRegistry {
    fun register(activity: ComponentActivity, handler: (EnhancedBackPressedCallback) -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity, EnhancedBackPressedCallback(activity, handler))
    }
}
