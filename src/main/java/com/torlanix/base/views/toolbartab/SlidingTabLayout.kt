/*
 * Wraps TabLayout: setViewPager links the tabs to a pager through setupWithViewPager, which keeps
 * the selected tab and the current page in step both ways, and getTabView throws for a position
 * with no tab.
 */
package com.torlanix.base.views.toolbartab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** A row of tabs, one for each page of a ViewPager, titled by its adapter's page titles. */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    /**
     * The tabs are rebuilt from the adapter's pages and titles on this call.
     */
    fun setViewPager(viewPager: ViewPager) = setupWithViewPager(viewPager)

    /** The view of the tab at position. */
    fun getTabView(position: Int): View = getTabAt(position)!!.view
}
