/*
 * Wraps a ProductCardGridView in a full-width FrameLayout cell. The card's item click goes to
 * performClick, so the listener set on this cell handles it.
 */
package app.productcard.view

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.productcard.view.ProductCardGridView
import salepage.ui.CardViewOptions

/**
 * A CMS block's product card: a grid card ([gridView]) in a cell that the block pads; a tap on
 * the card is a tap on this cell.
 */
class ProductCardView(context: Context) : FrameLayout(context) {
    val gridView = ProductCardGridView(context)

    init {
        addView(gridView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        gridView.itemViewClickListener = { performClick() }
    }

    fun setProductCardVisibility(visibility: Int) {
        gridView.visibility = visibility
    }

    /** The card's picture's height over its width. */
    fun setImageHeightWidthRatio(ratio: Double) {
        val options = gridView.viewOption
        // Keeps the layout type and title line limit and replaces only the ratio. For example, 1.5
        // makes the picture half again as tall as it is wide.
        gridView.viewOption = CardViewOptions.derive(options, ratio, options.layoutType, options.titleMaxLines)
    }
}
