/*
 * Builds the favourites tabs: three tabs from PAGES, then a listener that updates the empty text
 * and calls showPage, then a selection of the argument's tab. showPage keeps at most one child
 * fragment in trace_page. It reuses the present fragment when its type matches, and it shows the
 * notification header only for the restock tab.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.text.SpannableString
import com.google.android.material.tabs.TabLayout
import ui.trace.TraceNotificationHeader
import com.torlanix.R
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment

/**
 * The favourites tab: its pages (favourite products, favourite shops, back-in-stock alerts), the
 * one named by "tracePagerSelectedPosition" selected. The products page is [TraceSalePageListFragment],
 * the alerts page [BackInStockFragment]; the shops page says it has nothing yet.
 */
class TraceListTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.trace_list_tab_fragment, container, false)
        val tabs = view.findViewById<TabLayout>(R.id.trace_tabs)
        val empty = view.findViewById<TextView>(R.id.trace_empty)
        // The tabs go in before the listener, so the automatic selection of the first tab shows no
        // page yet.
        PAGES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                empty.text = getString(R.string.trace_empty, tab.text)
                showPage(tab.position, empty)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Missing arguments give position 0.
        val position = arguments?.getInt("tracePagerSelectedPosition", 0) ?: 0
        // coerceIn clamps the index, so 7 becomes 2 and -1 becomes 0. Selecting tab 0, which is
        // already selected, counts as a reselect and does not run the listener. That is why the
        // next lines set the text and page themselves.
        tabs.getTabAt(position.coerceIn(0, PAGES.size - 1))?.select()
        empty.text = getString(R.string.trace_empty, tabs.getTabAt(tabs.selectedTabPosition)?.text)
        // On a restore the fragment manager brings the child fragment back itself, so only a first
        // creation adds a page here.
        if (savedInstanceState == null) showPage(tabs.selectedTabPosition, empty)
        return view
    }

    /** Shows page position: the products or alerts page, or the empty text. */
    private fun showPage(position: Int, empty: TextView) {
        // The fragment shown now, if any; it is reused when it already has the wanted type, which
        // keeps its state.
        val page = childFragmentManager.findFragmentById(R.id.trace_page)
        val shown = when (position) {
            0 -> page as? TraceSalePageListFragment ?: TraceSalePageListFragment()
            RESTOCK -> page as? BackInStockFragment ?: BackInStockFragment()
            else -> null
        }
        // The shops page has no fragment: any current one is removed and the empty text shows.
        if (shown == null) {
            if (page != null) childFragmentManager.beginTransaction().remove(page).commit()
        } else if (shown !== page) {
            childFragmentManager.beginTransaction().replace(R.id.trace_page, shown).commit()
        }
        empty.visibility = if (shown != null) View.GONE else View.VISIBLE
        // The restock alerts page: while the app's notifications are off, a header asks to turn them on.
        val header = (empty.parent as View).findViewById<TraceNotificationHeader>(R.id.trace_notification_header)
        header.visibility = if (position == RESTOCK) View.VISIBLE else View.GONE
        if (position == RESTOCK) {
            header.appendInformation(listOf(SpannableString(getString(R.string.trace_restock_notification_info))))
            header.refreshButtonVisibility()
        }
    }

    private companion object {
        /**
         * Index of the restock tab in PAGES; products is 0 and shops is 1.
         */
        const val RESTOCK = 2
        val PAGES = listOf(R.string.trace_tab_products, R.string.trace_tab_shops, R.string.trace_tab_restock)
    }
}
