/*
 * Loads the shop's information sections in a coroutine tied to the view's lifecycle, then builds
 * one tab per section. Selecting a tab puts its text into the shared content view, and for the
 * customer service section it also fills the service list. The tab listener is added before the
 * tabs, so the first selection already fills the page. An empty answer or a failed request shows
 * only the empty text.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customservice.CustomServiceAdapter
import app.webapi.continuation.ApiClientProvider
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * The shop's information page: a tab for each section the shop's server gives (about, customer
 * service, delivery, returns), showing its text. The argument shop_information_default_tab names
 * the type of the section shown first.
 */
class ShopInformationTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.drawer_page_tabs)
        val content = view.findViewById<TextView>(R.id.drawer_page_header)
        val empty = view.findViewById<TextView>(R.id.drawer_page_empty)
        val service = view.findViewById<RecyclerView>(R.id.drawer_page_service).apply { layoutManager = LinearLayoutManager(context) }
        // The view lifecycle's scope cancels this coroutine when the view goes, so the views
        // captured here are not updated after that.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val sections = ApiClientProvider.getApi().getShopInformation()
                // With no sections, the tabs and content keep their layout visibility and only the
                // message shows.
                if (sections.isEmpty()) {
                    empty.setText(R.string.shop_information_empty)
                    empty.visibility = View.VISIBLE
                    return@launch
                }
                tabs.visibility = View.VISIBLE
                content.visibility = View.VISIBLE
                // Added before any tab: TabLayout selects the first tab it gets, and that
                // selection already runs this listener.
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // tab.position indexes sections directly, because tabs are added in the
                        // same order.
                        val section = sections[tab.position]
                        content.text = section.content
                        // The customer service's section lists the ways to reach it.
                        service.visibility = if (section.type == CUSTOMER_SERVICE) View.VISIBLE else View.GONE
                        // A new adapter is built each time this tab is selected. For other
                        // sections the list keeps its old adapter but is hidden.
                        if (section.type == CUSTOMER_SERVICE) service.adapter = CustomServiceAdapter(section.lineCode, section.whatsAppUrl)
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
                sections.forEach { tabs.addTab(tabs.newTab().setText(it.title)) }
                // indexOfFirst gives -1 when the argument is missing or matches no type, and
                // coerceAtLeast(0) then picks the first tab. Example: with types [about, delivery]
                // and argument delivery, the result is 1.
                val defaultTab = sections.indexOfFirst { it.type == arguments?.getString("shop_information_default_tab") }
                tabs.getTabAt(defaultTab.coerceAtLeast(0))?.select()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                // On failure the tabs and content stay as the layout set them, and only this
                // message shows.
                empty.setText(R.string.drawer_page_load_failed)
                empty.visibility = View.VISIBLE
            }
        }
    }

    private companion object {
        /**
         * Compared with each section's type to single out the customer service section.
         */
        const val CUSTOMER_SERVICE = "shop_information_type_customer_service"
    }
}
