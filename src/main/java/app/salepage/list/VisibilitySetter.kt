/*
 * Maps true to VISIBLE and false to GONE, so a hidden view takes no layout space.
 */
package app.salepage.list

import android.view.View

class VisibilitySetter(private val view: View) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }
}
