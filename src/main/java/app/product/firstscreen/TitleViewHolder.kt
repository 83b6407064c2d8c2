/*
 * Shows a title item's text in the product options bar title view, which is found once when the
 * holder is created.
 */
package app.product.firstscreen

import android.view.View
import android.widget.TextView
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.TitleItem

class TitleViewHolder(
    itemView: View
) : BaseViewHolder<TitleItem>(itemView) {

    val titleView = itemView.findViewById<TextView>(CmsResourceIds.viewholder_product_options_bar_title_textview)

    override fun bind(element: TitleItem) {
        titleView.text = element.title
    }
}
