/*
 * Fills a smart tag view with the item's tags, a label taken from a content description string,
 * and the item's count as text.
 */
package app.product.firstscreen

import android.view.View
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.SmartTagItem
import resources.ContentDescriptionStrings
import com.torlanix.category.ui.SmartTagView
import com.torlanix.graphql.api.Android_smartTagDataQuery

class SmartTagViewHolder(itemView: View) : BaseViewHolder<SmartTagItem>(itemView) {

    val smartTagView = itemView.findViewById<SmartTagView>(CmsResourceIds.product_smart_tag)

    override fun bind(element: SmartTagItem) {
        val tags: List<Android_smartTagDataQuery.Tag> = element.tags
        val count = element.count
        smartTagView.setTags(tags, false)
        val label = itemView.context.getString(ContentDescriptionStrings.fa_sale_page)
        smartTagView.label = label
        // The count is set as its decimal text, so 12 becomes "12".
        smartTagView.count = count.toString()
    }
}
