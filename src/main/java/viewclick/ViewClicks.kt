/*
 * Static forward to View.setOnClickListener that Java code can call.
 */
package viewclick

import android.view.View

/** Sets click listeners. */
object ViewClicks {
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)
}
