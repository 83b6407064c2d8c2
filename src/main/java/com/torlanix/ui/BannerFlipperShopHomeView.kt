/*
 * Makes one page of a flipper: a row of a back arrow, a bold label, a title that takes the spare
 * width and a forward arrow. The arrows turn whichever ViewFlipper holds the page when they are
 * tapped. Only the title runs the click strategy.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import flipperclick.FlipperClickStrategies

/** A page of the theme home's flipper: arrows to the page before and after, a label and a title; a tap runs its click strategy. */
class BannerFlipperShopHomeView(context: Context) : LinearLayout(context) {
    /**
     * The parent is looked up at tap time, so outside a ViewFlipper the arrow does nothing; the
     * padding is in pixels.
     */
    private fun arrow(text: String, turn: (ViewFlipper) -> Unit) = TextView(context).apply {
        this.text = text
        setPadding(24, 24, 24, 24)
        setOnClickListener { (this@BannerFlipperShopHomeView.parent as? ViewFlipper)?.let(turn) }
    }

    /**
     * These are declared before init so the views exist when init adds them.
     */
    val leftArrow = arrow("<") { it.showPrevious() }
    val labelView = TextView(context).apply { setPadding(8, 8, 8, 8); setTypeface(typeface, Typeface.BOLD) }
    val titleView = TextView(context).apply { setPadding(8, 8, 8, 8) }
    val rightArrow = arrow(">") { it.showNext() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftArrow)
        addView(labelView)
        // Zero width with weight 1 lets the title fill the row and keeps the right arrow at the
        // end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightArrow)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setLeftArrowVisibility(visibility: Int) {
        leftArrow.visibility = visibility
    }

    fun setRightArrowVisibility(visibility: Int) {
        rightArrow.visibility = visibility
    }

    fun setClickStrategy(strategy: FlipperClickStrategies.ClickStrategy) {
        // Each call replaces the title's previous click listener.
        titleView.setOnClickListener { strategy.onClick() }
    }
}
