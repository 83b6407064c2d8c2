/*
 * Tests that an empty tab among the member's coupon tabs leads back to the shop's coupon list. The
 * coupon screen opens at the collected coupons page, which selects tab 1. Once My coupons lists an
 * item beyond its first, its last row is tapped, and tab 0 must become selected. The same is then
 * done on the history tab at index 2, whose list also holds a row beyond its first.
 */
package com.torlanix.module.coupon.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.presenter.AppScheme
import com.torlanix.MainActivity
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import couponpage.CouponPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

/** The empty row of the member's coupon tabs leads to the shop's coupon list. */
@RunWith(RobolectricTestRunner::class)
class CouponEmptyTabsTest : ShopTest() {

    /** Taps the list's last row, once it has rows beyond the first when more are expected. */
    private fun tapLastRow(list: RecyclerView) {
        // A RecyclerView creates view holders only after measure and layout; the fixed 1080 by
        // 4000 size gives room for the last row to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The last adapter position holds the row that leads to the coupon list.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
    }

    @Test
    fun anEmptyMyCouponsOrHistoryLeadsToTheCouponList() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CouponRouteArgs(main).toRoute(CouponPage.CollectedCouponList, CouponType.All).navigate(main, null)
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().mTabLayout
        // Opening at CollectedCouponList selects tab 1.
        assertEquals(1, tabs.selectedTabPosition)

        // An item count above one means the empty row has arrived after the list's first item.
        waitUntil("my coupons' empty row") {
            (screen.supportFragmentManager.findFragmentByTag(AppScheme.MyCoupon.name) as? MyCouponFragment)?.couponAdapter?.let { it.itemCount > 1 } == true
        }
        tapLastRow((screen.supportFragmentManager.findFragmentByTag(AppScheme.MyCoupon.name) as MyCouponFragment).couponView.recyclerView)
        assertEquals(0, tabs.selectedTabPosition)

        tabs.getTabAt(2)!!.select()
        waitUntil("the history's empty row") {
            (screen.supportFragmentManager.findFragmentByTag(AppScheme.History.name) as? CouponListFragment)?.list?.adapter?.let { it.itemCount > 1 } == true
        }
        tapLastRow((screen.supportFragmentManager.findFragmentByTag(AppScheme.History.name) as CouponListFragment).list)
        // The history tab's empty row also switches the selection to tab 0.
        assertEquals(0, tabs.selectedTabPosition)
    }
}
