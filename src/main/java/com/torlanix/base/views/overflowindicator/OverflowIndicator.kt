/*
 * Draws one dot view per adapter page and recolours the dots on page changes. attachViewPager
 * rebuilds the dots and hooks the page change listener. select paints the dot at the given
 * position dark and the others light.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.m_2
import androidx.viewpager.widget.ViewPager

/** A pager's dots: one a page, the current one dark. */
class OverflowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var pager: ViewPager? = null
    /**
     * A single listener object, so attaching to a new pager can first remove it from the old one.
     */
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        gravity = Gravity.CENTER
    }

    /** Shows a dot for each of pager's pages; with [hideForOnePage], none for a single page. */
    fun attachViewPager(pager: ViewPager, hideForOnePage: Boolean) {
        // Unhooks the previous pager so that it no longer moves these dots.
        this.pager?.removeOnPageChangeListener(listener)
        this.pager = pager
        pager.addOnPageChangeListener(listener)
        removeAllViews()
        // The count is read once, so pages added to the adapter later get no dots until
        // attachViewPager runs again.
        val count = pager.adapter?.count ?: 0
        val size = m_2.a(this, 6f)
        repeat(count) {
            // Each dot is size by size, with half-size margins left and right and full-size
            // margins above and below; for example, a size of 12 leaves 12 px between neighbouring
            // dots.
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
        // With hideForOnePage, zero or one page hides the row while two or more show it; without
        // it, the row always shows.
        visibility = if (hideForOnePage && count < 2) GONE else VISIBLE
        // Paints the starting state, since no page change event fires for the page already
        // current.
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        // A position with no dot leaves every dot light.
        for (i in 0 until childCount) {
            // Every change gives each dot a new drawable, so dots never share drawable state.
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.DKGRAY else Color.LTGRAY)
            }
        }
    }
}
