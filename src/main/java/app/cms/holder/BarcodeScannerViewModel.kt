/*
 * Shows one blog article in a CMS block row. Its views are looked up once when the holder is
 * built, and bind fills them from the article. The picture loads centre-cropped through
 * CmsImageUtils.
 */
package app.cms.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cms.model.CmsBlogItem
import app.handlers.CmsResourceIds
import ui.pages.CmsBlogClickListener
import ui.pages.CmsImageUtils

/**
 * An article of a CMS blog block (the blog's click listener knows its row by this name): its
 * picture, title and summary; a tap goes to [clickListener].
 */
class BarcodeScannerViewModel(itemView: View, val clickListener: CmsBlogClickListener) : CmsViewHolder<CmsBlogItem>(itemView) {
    private val image: ImageView = itemView.findViewById(CmsResourceIds.cms_blog_image)
    private val title: TextView = itemView.findViewById(CmsResourceIds.cms_blog_title)
    private val summary: TextView = itemView.findViewById(CmsResourceIds.cms_blog_summary)

    override fun bind(data: CmsBlogItem) {
        title.text = data.title
        summary.text = data.summary
        CmsImageUtils.loadImage(itemView.context, image, data.imageUrl, ImageView.ScaleType.CENTER_CROP, false)
        // A new listener is set on each bind, so a recycled row's tap carries the article now
        // shown, not an earlier one.
        itemView.setOnClickListener(BlogClickListener(0, this, data))
    }
}
