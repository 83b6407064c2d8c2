/*
 * Adds back-press callbacks to an activity's dispatcher, with that activity as the lifecycle
 * owner, so each callback is dropped when the activity is destroyed.
 */
package n5

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.backpress.BackPressCallback
import app.handlers.ActivityHolder

/** Lets a screen's back press finish the activity its holder holds. */
object ActivityBackPressedRegistry {
    @JvmStatic
    fun register(activity: FragmentActivity, holder: ActivityHolder) {
        // Enabled from the start, it finishes the holder's activity, which need not be the
        // activity passed in.
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                holder.activity.finish()
            }
        })
    }

    /** Hands the screen's back presses to action, which passes on those it does not take. */
    @JvmStatic
    fun register(activity: FragmentActivity, action: (BackPressCallback) -> Unit): BackPressCallback =
        BackPressCallback(true, activity.onBackPressedDispatcher, action).also {
            // The callback is returned as well, so the caller can later disable it or remove it.
            activity.onBackPressedDispatcher.addCallback(activity, it)
        }
}
