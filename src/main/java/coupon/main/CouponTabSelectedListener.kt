/*
 * Maps a tab's position to its AppScheme in tabs and passes it to
 * CouponMainFragment.superSelectMethod on both select and reselect. Unselect does nothing.
 */
package coupon.main

import app.presenter.AppScheme
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.main.CouponMainFragment

internal class CouponTabSelectedListener(
    private val fragment: CouponMainFragment,
    private val tabs: List<AppScheme>,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // tabs must follow tab order, and a position past its end throws.
        CouponMainFragment.superSelectMethod(tabs[tab.position], fragment)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        CouponMainFragment.superSelectMethod(tabs[tab.position], fragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
