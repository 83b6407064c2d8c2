/*
 * When the toolbox dialog is dismissed, the left, center and right toolbox views get back the
 * visibility flags captured at construction. A false flag sets a view to GONE, so it takes no
 * layout space instead of being only hidden.
 */
package jalbevik.listener

import android.content.DialogInterface
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

internal class ToolboxDismissListener(
  private val toolbox: JalbeVik,
  private val leftVisibility: Boolean,
  private val centerVisibility: Boolean,
  private val rightVisibility: Boolean
) : DialogInterface.OnDismissListener {

  override fun onDismiss(dialog: DialogInterface?) {
    toolbox.leftView.visibility = if (leftVisibility) View.VISIBLE else View.GONE
    toolbox.centerView.visibility = if (centerVisibility) View.VISIBLE else View.GONE
    toolbox.rightView.visibility = if (rightVisibility) View.VISIBLE else View.GONE
  }
}
