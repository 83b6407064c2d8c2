/*
 * Wraps a lambda as a long-click listener, and the lambda's result decides whether the long click
 * is consumed.
 */
package jalbevik.listener

import android.view.View

internal class ToolboxLongClickHandler(
        private val handler: ((View) -> Boolean)
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return handler(v)
    }
}
