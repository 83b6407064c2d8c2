package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.torlanix.R

/**
 * The favourites tab: its pages (favourite products, favourite shops, back-in-stock alerts), the
 * one named by "tracePagerSelectedPosition" selected. The pages' lists come with the favourites
 * area; until then each page says it has nothing yet.
 */
class TraceListTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.trace_list_tab_fragment, container, false)
        val tabs = view.findViewById<TabLayout>(R.id.trace_tabs)
        val empty = view.findViewById<TextView>(R.id.trace_empty)
        PAGES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                empty.text = getString(R.string.trace_empty, tab.text)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val position = arguments?.getInt("tracePagerSelectedPosition", 0) ?: 0
        tabs.getTabAt(position.coerceIn(0, PAGES.size - 1))?.select()
        empty.text = getString(R.string.trace_empty, tabs.getTabAt(tabs.selectedTabPosition)?.text)
        return view
    }

    private companion object {
        val PAGES = listOf(R.string.trace_tab_products, R.string.trace_tab_shops, R.string.trace_tab_restock)
    }
}
