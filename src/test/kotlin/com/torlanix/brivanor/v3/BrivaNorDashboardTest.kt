/*
 * Checks that each member zone row of BrivaNorFragmentV3 shows the signed-in member's data and
 * opens the right place. openMemberZone fills the lateinit main and fragment fields, and row,
 * started and page all read those fields, so it must run first in each test. A row that launches
 * an activity is checked through started, which takes the next launch off the shadow. A row that
 * opens a page is checked by polling page for the fragment placed over android.R.id.content.
 */
package com.torlanix.brivanor.v3

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.mytrades.MyTradesOrderFragment
import memberzoneitem.BrivaNorItemData
import memberzoneitem.LoyaltyPointItem
import memberzoneitems.BrivaNorInfoItem
import memberzoneitems.ShippingCountItem
import memberzonelink.MemberCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promotion.MemberDashboardData
import promotion.PromotionData
import routing.ShareHelper
import testing.ComposeScreen
import testing.ShopTest

/** The member zone's dashboard rows: each shows the member's data and opens its page. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorDashboardTest : ShopTest() {
    /**
     * Set by openMemberZone. Reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var fragment: BrivaNorFragmentV3

    private fun openMemberZone() {
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        waitUntil("the member zone") {
            // fragment is a non-null lateinit, so a content frame that still holds another
            // fragment returns false from the poll instead of assigning null.
            fragment = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3 ?: return@waitUntil false
            fragment.viewModel.brivaNorLiveData.value != null && fragment.viewModel.isLoading.value == false
        }
    }

    /** The row of the first item that passes test, scrolled to and laid out. */
    private fun row(test: (Any) -> Boolean): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst(test)
        // indexOfFirst gives -1 when no item passes; this assertion stops the test there with "no
        // such row".
        assertTrue("no such row", position >= 0)
        list.scrollToPosition(position)
        waitUntil("the row") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call takes the next recorded launch off the shadow's queue, so the calls must follow
     * the launches in order.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    private fun page() = main.supportFragmentManager.findFragmentById(android.R.id.content)

    @Test
    fun theCardItsHintTheCountsAndThePointsShowTheMembersDataAndOpenTheirPages() {
        // Shipping counts for key 1L. Their first two values, 2 and 1, show as the
        // waiting-for-shipping and shipping counts below.
        server.state.memberZone.shipping[1L] = listOf(2, 1, 0)
        openMemberZone()
        // The card opens the member's cards.
        row { it is MemberCardItem }.findViewById<View>(R.id.member_card).performClick()
        assertEquals(MemberCardManagerActivity::class.java.name, started().component?.className)
        // Under it, the level to reach (1200 points: Gold, next Diamond); it leads to shopping.
        val hint = row { it is BrivaNorItemData }
        // 1200 points puts the member at Gold, so the hint names the next level, Diamond.
        assertEquals("Shop on to become Diamond", hint.findViewById<TextView>(R.id.brivanor_item_sub_hint).text)
        hint.performClick()
        assertEquals(MainActivity::class.java.name, started().component?.className)
        // The shipping counts, and the member's orders.
        val counts = row { it is ShippingCountItem }
        assertEquals("2", counts.findViewById<TextView>(R.id.wait_for_shipping_count).text)
        assertEquals("1", counts.findViewById<TextView>(R.id.shipping_count).text)
        counts.findViewById<View>(R.id.trades_order_btn).performClick()
        waitUntil("the orders") { page() is MyTradesOrderFragment }
        // Pops the orders page so the member zone's list is back in front for the next row lookup.
        main.supportFragmentManager.popBackStackImmediate()
        // The points, and the points page.
        val points = row { it is LoyaltyPointItem }
        // The points row is drawn with Compose, so its texts and its click go through
        // ComposeScreen rather than findViewById. The total shows with grouping, as "1,200".
        assertTrue(ComposeScreen.texts(points).contains("1,200"))
        ComposeScreen.click(points, "Points")
        waitUntil("the points page") { page() is MemberLoyaltyPointFragment }
    }

    @Test
    fun theOpenCardPresentFollowsTheShopsValidation() {
        server.state.memberZone.openCardValidation = "RejectNotEnabled"
        openMemberZone()
        // With the shop's validation set to "RejectNotEnabled", the present is not available.
        assertEquals(false, fragment.viewModel.brivaNorLiveData.value!!.mOpenCardPresentStatus!!.Data!!.IsAvailable)
        server.state.memberZone.openCardValidation = "Success"
        // refreshAction(true) reloads from the server, so the changed validation takes effect
        // without reopening the tab.
        fragment.viewModel.refreshAction(true)
        waitUntil("the present") { fragment.viewModel.brivaNorLiveData.value!!.mOpenCardPresentStatus!!.Data!!.IsAvailable }
    }

    @Test
    fun theLevelsPromotionsTheShopsDashboardAndTheEntriesOpenTheirPages() {
        openMemberZone()
        // The first promotion of the member's level, with more of them.
        val promotion = row { it is PromotionData }
        assertEquals("Members' cookware: buy 2, save 10%", promotion.findViewById<TextView>(R.id.promotion_name).text)
        assertEquals(View.VISIBLE, promotion.findViewById<View>(R.id.promotion_more).visibility)
        promotion.performClick()
        val opened = started()
        assertEquals(PromoteActivity::class.java.name, opened.component?.className)
        // The promotion's id travels as an int extra under ShareHelper.PROMOTION_ID; 0 is only the
        // default when the extra is missing.
        assertEquals(501, opened.getIntExtra(ShareHelper.PROMOTION_ID, 0))
        // The shop's custom section: its order link opens the shop's order page.
        val dashboard = row { it is MemberDashboardData }
        // The order link is the first cell of the dashboard's grid.
        val orders = dashboard.findViewById<android.view.ViewGroup>(R.id.grid_layout).getChildAt(0)
        assertEquals("My orders", orders.findViewById<TextView>(R.id.dashboard_item_title).text)
        orders.performClick()
        assertEquals("http://localhost:8890/V2/TradesOrder/List", started().dataString)
        // An entry (LINE binding's card) does its action: the binding's privacy dialog.
        row { (it as? BrivaNorInfoItem)?.onClick is brivanor.LineBindingCardClickAction }.performClick()
        // Runs the posted click work before polling for the dialog's tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        waitUntil("the privacy dialog") { main.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null }
    }
}
