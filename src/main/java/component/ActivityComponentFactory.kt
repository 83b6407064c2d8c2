/*
 * Wraps a ComponentActivity in an ActivityComponent whose lifecycleOwner is the activity itself.
 * The factory builds a new ActivityComponent on each create call.
 */
package component

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

/** What a screen's parts share: the screen itself, as their lifecycle. */
class ActivityComponent(val activity: ComponentActivity) {
    val lifecycleOwner: LifecycleOwner get() = activity
}

/** Makes a screen's component when something first needs it. */
class ActivityComponentFactory(private val activity: ComponentActivity) {
    fun create(): ActivityComponent = ActivityComponent(activity)
}
