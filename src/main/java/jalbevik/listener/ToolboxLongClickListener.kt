/*
 * Forwards each long click to the lambda and returns its result unchanged to the view.
 */
package jalbevik.listener

import android.view.View

internal class ToolboxLongClickListener(
  private val handler: ((View) -> Boolean)
) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    return handler(v)
  }
}
