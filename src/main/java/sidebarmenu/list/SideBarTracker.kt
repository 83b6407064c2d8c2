/*
 * A callback pair for a side bar menu: one reports an analytics event, the other opens the tapped
 * row by position, target and arguments.
 */
package sidebarmenu.list

import android.os.Bundle

/** What a side bar menu's taps are told to: the tracking event and the row to open. */
interface SideBarTracker {
    fun sendEvent(event: String, category: String?, label: String, value: String?)

    fun onItemClick(position: Int, navigateName: String?, bundle: Bundle?)
}
