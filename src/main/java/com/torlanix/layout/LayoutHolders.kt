/*
 * Binds the theme home's rows to recycled views. Each holder casts the HomeItem it gets to its own
 * row kind and fills or rebuilds its views. Every tap goes out as a link string through the shared
 * LayoutCallback. Picture rows load their image with Picasso, and the ranking row builds one text
 * view per product on each bind.
 */
package com.torlanix.layout

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torlanix.R
import homeitems.ComponentRowItem
import homeitems.HeaderItem
import homeitems.HomeItem
import homeitems.HotSaleRankingItem

/** The theme home's row holders. */
object LayoutHolders {
    /** A holder of a row (item, at pos); callBack opens what its taps ask for. */
    abstract class BaseViewHolder(itemView: View, val callBack: LayoutCallback) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by every bind, so it holds the row the view shows now; it is null until the first
         * bind.
         */
        var item: HomeItem? = null

        /**
         * Each holder casts item to its own kind, so an item of another kind throws
         * ClassCastException.
         */
        abstract fun bind(item: HomeItem, pos: Int)
    }

    /** A layout picture (loaded into its view) with its label; a tap opens its link. */
    class ComponentViewHolder(itemView: LinearLayout, callBack: LayoutCallback) : BaseViewHolder(itemView, callBack) {
        /**
         * The row's view must have the label as child 0 and the picture as child 1.
         */
        private val label = itemView.getChildAt(0) as TextView
        private val picture = itemView.getChildAt(1) as ImageView

        override fun bind(item: HomeItem, pos: Int) {
            this.item = item
            val data = (item as ComponentRowItem).item.data
            label.text = item.item.label
            // Only a null label hides it; an empty label still takes its place.
            label.visibility = if (item.item.label == null) View.GONE else View.VISIBLE
            picture.contentDescription = data.linkUrl
            data.picturePath?.fullUrl?.let { Picasso.get().load(if (it.startsWith("//")) "http:$it" else it).into(picture) }
            // Set again on every bind so a recycled view opens the current row's link; a null link
            // is passed on as null.
            itemView.setOnClickListener { callBack.onLinkClick(data.linkUrl) }
        }
    }

    /** The hot-sale ranking: its title (a tap opens the whole ranking), then a row a product (a tap opens it). */
    class RankingViewHolder(itemView: LinearLayout, callBack: LayoutCallback) : BaseViewHolder(itemView, callBack) {
        override fun bind(item: HomeItem, pos: Int) {
            this.item = item
            val rows = itemView as LinearLayout
            // The view is recycled, so its old title and product rows are dropped before
            // rebuilding; without this, rows would pile up on every bind.
            rows.removeAllViews()
            rows.addView(TextView(rows.context).apply {
                setText(R.string.theme_home_hot_sale)
                setTypeface(typeface, Typeface.BOLD)
                setPadding(24, 24, 24, 8)
                setOnClickListener { callBack.onLinkClick("torlanix://HotSaleRankingFragment") }
            })
            (item as HotSaleRankingItem).items.forEach { product ->
                rows.addView(TextView(rows.context).apply {
                    text = rows.context.getString(R.string.theme_home_hot_sale_row, product.rank, product.title)
                    setPadding(24, 8, 24, 8)
                    // Opens that product's page, with its sale page id in the link's query.
                    setOnClickListener { callBack.onLinkClick("torlanix://ProductPageActivity?salePageId=${product.salePageId}") }
                })
            }
        }
    }

    /** A section's title. */
    class HeaderViewHolder(itemView: TextView, callBack: LayoutCallback) : BaseViewHolder(itemView, callBack) {
        override fun bind(item: HomeItem, pos: Int) {
            this.item = item
            (itemView as TextView).text = (item as HeaderItem).title
        }
    }
}
