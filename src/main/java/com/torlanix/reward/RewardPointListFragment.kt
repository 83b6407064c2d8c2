/*
 * Shows a two-tab list of rewards with the member's point total, and fetches the list for the
 * chosen tab from the API each time a tab is picked. onViewCreated builds the tabs, preselects one
 * from the arguments and then loads once. Every later load comes only from the tab listener. Each
 * load runs in the view's lifecycle scope and ends in one of three states: points and rewards, a
 * sign-in prompt, or a failure message.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.list.twoLineRows
import app.webapi.continuation.ApiClientProvider
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import returncode.ReturnCode
import com.torlanix.nineyirouter.RouterHelper
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import routes.RouteNames

/**
 * The rewards the signed-in member can redeem points for, with the member's points: tab 0 every
 * reward, tab 1 those the points cover. The tab shown first is the one the argument
 * rewardpointFragment.tab.key names. A visitor is asked to sign in.
 */
class RewardPointListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.drawer_page_tabs)
        tabs.visibility = View.VISIBLE
        tabs.addTab(tabs.newTab().setText(R.string.reward_point_tab_all))
        tabs.addTab(tabs.newTab().setText(R.string.reward_point_tab_redeemable))
        // The tab is selected before the listener is attached, so this preselection starts no
        // load. An index outside 0..1 gives a null tab, and the first tab, which was selected when
        // it was added, stays.
        tabs.getTabAt(arguments?.getInt(TAB_KEY) ?: 0)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = load(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // This is the single initial load, and selectedTabPosition already reflects the
        // preselection above.
        load(tabs.selectedTabPosition)
    }

    private fun load(tab: Int) {
        val view = requireView()
        val header = view.findViewById<TextView>(R.id.drawer_page_header)
        val list = view.findViewById<ListView>(R.id.drawer_page_list)
        val empty = view.findViewById<TextView>(R.id.drawer_page_empty)
        // The scope is tied to the view lifecycle, so a load still running when the view is
        // destroyed is cancelled and never touches the views found above.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = ApiClientProvider.getApi().getRewardPointList(tab)
                val datum = result.datum
                header.visibility = View.VISIBLE
                // Any return code other than API0001, or a missing datum, is treated as not signed
                // in, and tapping the header then opens the login route.
                if (ReturnCode.from(result.returnCode) != ReturnCode.API0001 || datum == null) {
                    header.setText(R.string.reward_point_login)
                    header.setOnClickListener { RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(activity, null) }
                    // Clears the rows of an earlier tab so that a visitor sees none.
                    list.adapter = null
                    return@launch
                }
                // The point total is truncated to an Int for the format, so 12.9 shows as 12.
                header.text = getString(R.string.reward_point_total, datum.totalPoint.toInt())
                empty.setText(R.string.reward_point_empty)
                // The list shows the empty text whenever the adapter has no rows, such as a tab
                // with no rewards.
                list.emptyView = empty
                list.adapter = twoLineRows(requireContext(), datum.rewards.map { it.title to getString(R.string.reward_point_item, it.point) })
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
                list.adapter = null
            }
        }
    }

    private companion object {
        const val TAB_KEY = "rewardpointFragment.tab.key"
    }
}
