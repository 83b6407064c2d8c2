/*
 * Shows exactly one of two views from a boolean: true hides hiddenView and shows shownView, false
 * does the reverse. GONE is used, so the hidden view takes no space.
 */
package almefen

import android.view.View

internal class VisibilityToggler(
    private val hiddenView: View,
    private val shownView: View,
) : (Boolean) -> Unit {

    override fun invoke(showHidden: Boolean) {
        if (showHidden) {
            hiddenView.visibility = View.GONE
            shownView.visibility = View.VISIBLE
        } else {
            hiddenView.visibility = View.VISIBLE
            shownView.visibility = View.GONE
        }
    }
}
