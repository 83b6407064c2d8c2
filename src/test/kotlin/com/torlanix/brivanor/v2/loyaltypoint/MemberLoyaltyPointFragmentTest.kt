/*
 * Drives the member points page end to end under Robolectric, with each test first editing
 * server.state to set up members, history, cards or failures. openPointsPage signs a member in,
 * follows the welcome screen into the main screen, switches to the member zone tab and taps its
 * points row. It waits at every step because screens and data load asynchronously. The small
 * helpers then read the page's texts and the pager's history and valid-points tabs. The tests
 * cover the total and paged history, membership cards and the point swap, opening an order from a
 * purchase, a member with no points, and a failed load.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.mytrades.MyTradesDetailFragment
import loyaltypoint.LoyaltyPointExpireDateAdapter
import loyaltypoint.LoyaltyPointPagerAdapter
import loyaltypoint.TransactionListAdapter
import loyaltypoint.TransactionRecordTab
import loyaltypoint.ValidPointTab
import memberzoneitem.LoyaltyPointItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.CardState
import shopserver.LoyaltyState
import com.torlanix.web.PointSwapRelayWebView
import java.math.BigDecimal
import shopserver.ShopState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class MemberLoyaltyPointFragmentTest : ShopTest() {

    /** Starts the app signed in as member, opens the member zone and taps its points row. */
    private fun openPointsPage(member: ShopState.Member = ShopState.Member(1, "M0001", "Member One", 11, 1200)): Pair<MainActivity, MemberLoyaltyPointFragment> {
        signIn(member)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen starts the main screen itself, so its intent is captured and
        // MainActivity is built from the intent it actually sent.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Selecting the bottom navigation item with id 1 is expected to put the member zone into
        // content_frame, which the next wait looks for.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var zone: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            zone = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            // The zone counts as ready only when loading has finished and its data has arrived,
            // because its list is filled from that data and not from the fragment alone.
            zone?.viewModel?.isLoading?.value == false && zone?.viewModel?.brivaNorLiveData?.value != null
        }
        val list = zone!!.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // The points row's position depends on the zone's other rows, so it is found by type. The
        // zone must therefore contain a LoyaltyPointItem.
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is LoyaltyPointItem }
        list.scrollToPosition(position)
        // RecyclerView binds a row only after layout, so the test waits for the holder before
        // clicking it.
        waitUntil("the points row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The points page is looked up in android.R.id.content, not in the zone's content_frame.
        waitUntil("the points page") { main.supportFragmentManager.findFragmentById(android.R.id.content) is MemberLoyaltyPointFragment }
        val page = main.supportFragmentManager.findFragmentById(android.R.id.content) as MemberLoyaltyPointFragment
        // The progress bar turns GONE once loading ends, so texts read after this come from the
        // server's reply.
        waitUntil("the points") { page.requireView().findViewById<View>(R.id.progressbar).visibility == View.GONE }
        return main to page
    }

    private fun MemberLoyaltyPointFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun requirePager(page: MemberLoyaltyPointFragment) =
        page.requireView().findViewById<ViewPager>(R.id.member_loyalty_point_viewpager).adapter as LoyaltyPointPagerAdapter

    /**
     * Page 0 of the pager is the transaction history; page 1, read in the first test, holds the
     * valid points.
     */
    private fun MemberLoyaltyPointFragment.history(): RecyclerView = (requirePager(this).pageViews[0] as TransactionRecordTab).recyclerView

    @Test
    fun theMemberZonesPointsOpenTheTotalAndTheHistoryPageByPage() {
        val member = ShopState.Member(1, "M0001", "Member One", 11, 1200)
        val history = server.state.loyalty.historyOf(member)
        // Each added transaction is i hours older than now, so Bonus 1 is the newest of them and
        // Bonus 24 the oldest.
        for (i in 1..24) history += LoyaltyState.Transaction("P$i", System.currentTimeMillis() - i * 3_600_000L, 10, "Promotion", "Bonus $i")
        val (_, page) = openPointsPage(member)
        assertEquals("1,200", page.text(R.id.total_member_loyalty_point))
        // With a single lot of 1,200, the points expiring earliest equal the whole total.
        assertEquals("1,200", page.text(R.id.earliest_expiration_point))
        val list = page.history()
        val rows = list.adapter as TransactionListAdapter
        // A page holds 20 rows: the existing purchase plus Bonus 1 to 19.
        assertEquals(20, rows.items.size)
        // Row 0 is the purchase already in the history ahead of the 24 added entries, so there are
        // 25 transactions in all and 5 are left for the next page.
        assertEquals("Purchase", rows.items[0].displayForOccurType)
        // More pages follow, so the page's last row is a transaction, not the footer.
        assertEquals(0, rows.getItemViewType(19))
        // The end of the list asks for the next page: the 5 others and the footer that closes the list.
        list.scrollToPosition(19)
        // After the second page loads, the list holds 25 transactions plus the closing footer,
        // giving 26 rows.
        waitUntil("the second page") { rows.items.size == 26 }
        // Row i holds Bonus i for i from 1 to 24, so row 24 is the oldest, Bonus 24, and row 25 is
        // the footer.
        assertEquals("Bonus 24", rows.items[24].displayForOccurType)
        // The valid points: one lot of 1,200.
        val valid = ((requirePager(page).pageViews[1] as ValidPointTab).recyclerView.adapter as LoyaltyPointExpireDateAdapter).items
        assertEquals(listOf(1200), valid.map { it.balancePoint!!.toInt() })
    }

    @Test
    fun theShopsMembershipCardsShowTheDefaultCardAndThePointSwapOpens() {
        // Both settings are enabled so that the page shows the card line and the point swap entry
        // tapped below.
        server.state.memberZone.displaySettings["isEnableMembershipCard"] = true
        server.state.memberZone.displaySettings["isShowPointSwapEntry"] = true
        // Member 1 has two cards, and the first one listed is not the default. The expected text
        // therefore shows that the page picks the card named in defaults, M0001, not the first in
        // the list.
        server.state.cards.cards[1] = mutableListOf(CardState.Card("2000000002", 2, BigDecimal(300)), CardState.Card("M0001", 1, BigDecimal(1200), null, true))
        server.state.cards.defaults[1] = "M0001"
        val (main, page) = openPointsPage()
        assertEquals("Online member card M0001", page.text(R.id.card_info))
        page.requireView().findViewById<View>(R.id.member_loyalty_point_swap_layout).performClick()
        // The point swap is found as a PointSwapRelayWebView among all fragments, whichever
        // container holds it.
        waitUntil("the point swap") { main.supportFragmentManager.fragments.any { it is PointSwapRelayWebView } }
    }

    @Test
    fun aPurchaseOfTheHistoryOpensItsOrder() {
        val (main, page) = openPointsPage()
        val list = page.history()
        // Row 0 of the default member's history is the purchase tied to order TG10001.
        waitUntil("the purchase row") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Order TG10001", row.findViewById<TextView>(R.id.member_loyalty_point_transaction_shoppingcart_code).text.toString())
        row.performClick()
        waitUntil("the order") { main.supportFragmentManager.findFragmentById(android.R.id.content) is MyTradesDetailFragment }
        // The order page's root view is a WebView, and Robolectric records the last URL it was
        // asked to load.
        val web = main.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as WebView
        // Only the end of the URL is checked, so the host can vary. The URL itself is the failure
        // message.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=TG10001&shopId=1"))
    }

    @Test
    fun aMemberWithoutPointsSeesTheEmptyPage() {
        val (_, page) = openPointsPage(ShopState.Member(2, "M0002", "Member Two", 11, 0))
        assertEquals("0", page.text(R.id.total_member_loyalty_point))
        // With no points there is nothing to expire, so the earliest-expiration field shows a
        // dash.
        assertEquals("-", page.text(R.id.earliest_expiration_point))
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.member_loyalty_point_empty_text).visibility)
        // The record layout is INVISIBLE rather than GONE, so it still takes up its space while
        // the empty text shows.
        assertEquals(View.INVISIBLE, page.requireView().findViewById<View>(R.id.member_loyalty_point_recoding_layout).visibility)
    }

    @Test
    fun aFailedLoadOffersReloadOrBack() {
        // Making the balance request fail leads to an error dialog instead of the points.
        server.state.failing += "/api/loyalty/balance"
        // openPointsPage still returns, because its last wait needs only the progress bar hidden,
        // which also holds after the failure.
        val (main, _) = openPointsPage()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.member_loyalty_point_dialog_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button is the back choice. The main looper is then idled so the work posted
        // by the click runs before the test checks that the activity is finishing.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }
}
