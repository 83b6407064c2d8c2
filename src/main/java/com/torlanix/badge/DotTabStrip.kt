/*
 * Builds a horizontally scrolling row of DotTextView tabs inside one LinearLayout. The selected
 * tab is drawn in bold and its index is recorded in selectedTabPosition.
 */
package com.torlanix.badge

import android.content.Context
import android.graphics.Typeface
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A row of tabs, each a [DotTextView] whose dot says the tab has unread messages (shown once the
 * screen knows them); one is selected.
 */
class DotTabStrip(context: Context) : HorizontalScrollView(context) {
    /**
     * All tabs go into this one child, since a HorizontalScrollView may hold only a single direct
     * child.
     */
    val tabStrip = LinearLayout(context).also { addView(it) }

    val tabCount: Int get() = tabStrip.childCount

    var selectedTabPosition = -1
        private set

    fun addTab(title: CharSequence, selected: Boolean) {
        val tab = DotTextView(context)
        tab.textView.text = title
        tab.textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        tab.dot.visibility = GONE
        // Read before the add, tabCount is the new tab's index: with two tabs present, a selected
        // third tab records 2. If several tabs are added selected, the last one wins; -1 means
        // none was.
        if (selected) selectedTabPosition = tabCount
        tabStrip.addView(tab)
    }
}
