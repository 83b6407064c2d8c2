/*
 * Shows an item's optional title in the options bar title view, which is found once when the
 * holder is created.
 */
package app.product.firstscreen

import android.view.View
import android.widget.TextView
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.OptionalTitleItem

class OptionalTitleViewHolder(
    itemView: View
) : BaseViewHolder<OptionalTitleItem>(itemView) {

    val titleView = itemView.findViewById<TextView>(CmsResourceIds.viewholder_product_options_bar_title_textview)

    override fun bind(element: OptionalTitleItem) {
        // A null title shows as an empty string, which clears any text left from an earlier bind.
        titleView.text = element.title ?: ""
    }
}
