/*
 * Keeps the list's absolute vertical scroll offset up to date on every scroll and passes the new
 * and previous values to each added listener. Listeners are called in the order they were added,
 * and none can be removed.
 */
package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list that tells its listeners how far it has scrolled from its top, in pixels. */
class ProductRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun interface OnScrollChangedListener {
        fun onScrollChanged(recyclerView: RecyclerView, scrollY: Int, oldScrollY: Int)
    }

    private val scrollListeners = ArrayList<OnScrollChangedListener>()

    /** How far the list has scrolled from its top. */
    var scrollOffset = 0
        private set

    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        scrollListeners += listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // The offset is asked of the list each time rather than summed from dy. With exact
        // offsets, a 30 pixel scroll from 120 tells listeners 150 and 120.
        val old = scrollOffset
        scrollOffset = computeVerticalScrollOffset()
        scrollListeners.forEach { it.onScrollChanged(this, scrollOffset, old) }
    }
}
