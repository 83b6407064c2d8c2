/*
 * Auto-advances a ViewPager. Attaching to a window posts turn, which moves one page on and reposts
 * itself every INTERVAL_MS. Detaching removes it, so the loop runs only while attached. Both hooks
 * use the same turn instance, which is what lets removeCallbacks find the posted one.
 */
package com.torlanix.shopapp.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A carousel's pager: while on screen it turns to the next page every few seconds, from the last
 * page back to the first.
 */
class InfiniteAutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private val turn = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With one page or none nothing moves, but the loop keeps rescheduling. Example: with
            // 5 pages, page 4 turns to (4 + 1) % 5 = 0.
            if (count > 1) currentItem = (currentItem + 1) % count
            postDelayed(this, INTERVAL_MS)
        }
    }

    /** Whether pages fade as they slide. */
    fun setIsShowTransform(show: Boolean) {
        // alpha is 1 - |position|: the centred page (0) is opaque, and a page half off (±0.5) is
        // at 0.5.
        setPageTransformer(false, if (show) PageTransformer { page: View, position: Float -> page.alpha = 1 - Math.abs(position) } else null)
    }

    fun setViewPagerHeight(height: Int) {
        // Sets the height on the current LayoutParams and assigns them back, which requests a new
        // layout.
        layoutParams = layoutParams?.also { it.height = height }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(turn, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 4000L
    }
}
