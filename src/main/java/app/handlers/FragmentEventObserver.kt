/*
 * Each change posts delayedRunnable on the activity's handler again, 500 ms later, so two changes
 * run it twice.
 */
package app.handlers

import androidx.lifecycle.Observer
import com.torlanix.WelcomePageActivity

/** Once the welcome load finished, opens the next screen after the page's short delay. */
class FragmentEventObserver(private val activity: WelcomePageActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.handler.postDelayed(activity.delayedRunnable, DELAY_MS)
    }

    companion object {
        const val DELAY_MS = 500L
    }
}
