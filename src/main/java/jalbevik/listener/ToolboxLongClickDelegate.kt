/*
 * Adapts a lambda to View.OnLongClickListener, and returns its Boolean as the consumed flag.
 */
package jalbevik.listener

import android.view.View

internal class ToolboxLongClickDelegate(private val handler: (View) -> Boolean) :
  View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    return handler(v)
  }
}
