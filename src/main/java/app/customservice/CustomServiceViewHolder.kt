/*
 * Holds one customer service row's context and its child views, each looked up through
 * ViewFinder.bindView by a CmsResourceIds id. The views are typed as nullable View, so callers
 * that need text use the two getters, which cast them to TextView.
 */
package app.customservice

import android.content.Context
import android.view.View
import android.widget.TextView
import app.handlers.CmsResourceIds
import app.view.ViewFinder

class CustomServiceViewHolder(view: View) : BaseViewHolder(view) {
    val context: Context = view.context
    val customerIcon: View? by ViewFinder.bindView(CmsResourceIds.customer_icon, view)
    val itemTitle: View? by ViewFinder.bindView(CmsResourceIds.item_title, view)
    val itemTitleContent: View? by ViewFinder.bindView(CmsResourceIds.item_title_content, view)
    val itemSubTitleContent: View? by ViewFinder.bindView(CmsResourceIds.item_sub_title_content, view)
    val itemMessageContent: View? by ViewFinder.bindView(CmsResourceIds.item_message_content, view)
    val itemDescription: View? by ViewFinder.bindView(CmsResourceIds.item_description, view)
    /**
     * The cast throws if the view is null or is not a TextView, so the row layout must supply a
     * TextView under this id.
     */
    fun getTitleContentView(): TextView = itemTitleContent as TextView
    fun getSubTitleContentView(): TextView = itemSubTitleContent as TextView
}
