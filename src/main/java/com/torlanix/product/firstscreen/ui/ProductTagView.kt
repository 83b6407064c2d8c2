/*
 * setTags removes all children first, so calling it again replaces the tags instead of appending;
 * it then adds one TextView per tag, in list order.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of a product's or a promotion's tags, each a small outlined label. */
class ProductTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun setTags(view: ProductTagView, tags: List<String>) {
            view.removeAllViews()
            tags.forEach { tag ->
                view.addView(TextView(view.context).apply {
                    text = tag
                    textSize = 11f
                    setTextColor(Color.parseColor("#D32F2F"))
                    // setPadding takes pixels, so this spacing does not scale with screen density.
                    setPadding(8, 2, 8, 2)
                })
            }
        }
    }
}
