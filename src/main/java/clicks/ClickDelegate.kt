/*
 * A fun interface, so a lambda taking the clicked view can implement it.
 */
package clicks

import android.view.View

/** Handles a click that a shared click handler passes on. */
fun interface ClickDelegate {
    fun handleClick(v: View)
}
