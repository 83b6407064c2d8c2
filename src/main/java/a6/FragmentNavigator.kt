/*
 * Holds a fragment and a container id, both set beforehand, and swaps the fragment into that
 * container with one transaction.
 */
package a6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows fragment in an activity's container, in place of what the container shows. */
class FragmentNavigator {
    var fragment: Fragment? = null
    var containerId: Int = 0

    fun navigate(activity: FragmentActivity) {
        // A null fragment throws IllegalStateException with this message.
        val fragment = checkNotNull(fragment) { "no fragment to navigate to" }
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }
}
