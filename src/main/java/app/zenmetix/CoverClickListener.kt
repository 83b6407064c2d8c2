/*
 * Hides the cover, with GONE, whenever its button is clicked.
 */
package app.zenmetix

import android.view.View

/** The cover's button (kind 0: show the data): the cover goes. */
class CoverClickListener(private val cover: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        cover.visibility = View.GONE
    }
}
