/*
 * When a toolbox item is clicked, it is logged to analytics, then its position is selected in the
 * presenter and the toolbox dialog is dismissed.
 */
package jalbevik.listener

import android.view.View
import android.widget.TextView
import analytics.Analytics
import app.toolbox.ToolboxItem
import base.R
import com.torlanix.jalbevik.view.JalbeVik

internal class ToolboxSubmitClickListener(
        private val toolbox: JalbeVik,
        private val item: ToolboxItem,
        private val textView: TextView,
        private val position: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    val itemId = item.id.value
    // The name that gets logged is the text shown in textView, not a value read from item.
    val itemName = textView.text.toString()
    val url = item.linkUrl
    Analytics.getInstance().trackEvent(toolbox.context.getString(R.string.fa_floating_tool),
            itemId, itemName, null, null, url)
    toolbox.presenter.select(position)
    toolbox.toolboxDialog.dismiss()
  }
}
