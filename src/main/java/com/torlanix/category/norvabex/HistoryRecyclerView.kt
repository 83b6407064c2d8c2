/*
 * Lays its cards out in a grid whose column count callers change through setViewSpan.
 */
package com.torlanix.category.norvabex

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The recently viewed page's list of cards, in as many columns as its layout sets. */
class HistoryRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        // Starts with one column until setViewSpan sets another.
        layoutManager = GridLayoutManager(context, 1)
    }

    /**
     * Expects the grid manager set above; replacing the layout manager makes this cast throw.
     */
    fun setViewSpan(span: Int) {
        (layoutManager as GridLayoutManager).spanCount = span
    }
}
