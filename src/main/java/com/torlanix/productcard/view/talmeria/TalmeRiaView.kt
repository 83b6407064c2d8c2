/*
 * Lists a group's sale page titles in a row, rebuilt on every bind, and hides the row when there
 * are none.
 */
package com.torlanix.productcard.view.talmeria

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.talmeria.TalmeRia
import promotion.basket.listeners.SalePageClickListener

/** A product card's sale page group: the group's other sale pages by title; a tap tells [onSalePageClick] its id. */
class TalmeRiaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onSalePageClick: ((Int) -> Unit)? = null

    /** Shows group's sale pages; none hides the row. */
    fun bind(group: TalmeRia?) {
        // Earlier titles are removed first, so a reused view never mixes groups.
        removeAllViews()
        // A null group or a null item list both give no titles.
        group?.groupItems.orEmpty().forEach { item ->
            addView(
                TextView(context).apply {
                    text = item.title
                    // 16 pixels of right padding between titles.
                    setPadding(0, 0, 16, 0)
                    setOnClickListener(SalePageClickListener(1, this@TalmeRiaView, item))
                },
            )
        }
        // With no titles added, the row is gone and takes no space.
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }
}
