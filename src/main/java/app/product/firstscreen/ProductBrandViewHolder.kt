/*
 * Shows a brand row's one line: the product_brand_link string filled with the brand's name. The
 * title view is looked up once and reused on every bind of a recycled holder.
 */
package app.product.firstscreen

import android.view.View
import android.widget.TextView
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.ProductBrandItem
import com.torlanix.R

/** The row of a brand of the sale page. */
class ProductBrandViewHolder(itemView: View) : BaseViewHolder<ProductBrandItem>(itemView) {
    val titleView: TextView = itemView.findViewById(CmsResourceIds.viewholder_product_options_bar_title_textview)

    override fun bind(element: ProductBrandItem) {
        titleView.text = itemView.context.getString(R.string.product_brand_link, element.name)
    }
}
