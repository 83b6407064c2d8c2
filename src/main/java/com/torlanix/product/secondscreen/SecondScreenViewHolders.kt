/*
 * Binds the second screen's link rows; all three holders write into the same product_link_title
 * view and differ only in which field supplies the text.
 */
package com.torlanix.product.secondscreen

import android.view.View
import android.widget.TextView
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import productitem.RelatedProductItem
import productitem.SmartTagItem
import productitem.VideoItem

/** A video about the sale page, by its title. */
class VideoViewHolder(itemView: View) : BaseViewHolder<VideoItem>(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.product_link_title)

    override fun bind(item: VideoItem) {
        title.text = item.title
    }
}

/** A smart tag of the sale page, by its name. */
class SmartTagLinkViewHolder(itemView: View) : BaseViewHolder<SmartTagItem>(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.product_link_title)

    override fun bind(item: SmartTagItem) {
        // A tag named sale shows "#sale".
        title.text = "#${item.name}"
    }
}

/** A product related to the sale page, by its title. */
class RelatedProductViewHolder(itemView: View) : BaseViewHolder<RelatedProductItem>(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.product_link_title)

    override fun bind(item: RelatedProductItem) {
        // The title comes from the wrapped product, not from the row item itself.
        title.text = item.product.title
    }
}
