/*
 * Drives the points-exchange coupon list end to end against the test shop server. Each test signs
 * in or reshapes `server.state` first, then opens the list through its route with `openList`. It
 * acts on rows and dialogs, then checks both the screen and the server's balances and held
 * coupons. `exchangeFirst` and `latestDialogOf` keep dialog lookups tied to this page, so dialogs
 * that the main screen shows behind it are never mistaken for the exchange's own.
 */
package com.torlanix.module.coupon.ui.point

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class PribeBexExchangeListActivityTest : ShopTest() {

    /** Opens the exchange list through its route from the main screen, and waits for its coupons. */
    private fun openList(loaded: (PribeBexExchangeListActivity) -> Boolean = { it.exchangeAdapter.itemCount > 0 }): PribeBexExchangeListActivity {
        // The main screen is only a launch point: the route is navigated from it, and the intent
        // it records as started is replayed below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingPribeBexExchangeListActivity).navigate(main, null)
        // Building the page from the intent the route started gives it exactly the extras the
        // route put, instead of a hand-made intent.
        val page = Robolectric.buildActivity(PribeBexExchangeListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Both conditions are needed: the progress bar going away alone would also pass on a
        // failed load. The default `loaded` expects rows; the empty-list test swaps it for the
        // empty layout, since `itemCount > 0` would never hold there.
        waitUntil("the coupons for points") { page.progressBar.visibility == View.GONE && loaded(page) }
        return page
    }

    /** Taps the first coupon's exchange button and confirms, having points; returns the dialog that answers. */
    private fun exchangeFirst(page: PribeBexExchangeListActivity, points: String): Dialog {
        // RecyclerView creates row views asynchronously to the adapter's data, so the row is
        // awaited before it is clicked.
        waitUntil("the first coupon's row") { page.recyclerView.findViewHolderForAdapterPosition(0) != null }
        page.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.coupon_point_exchange_item_button).performClick()
        val confirm = latestDialogOf(page) as AlertDialog
        // The confirmation shows the balance exactly as the caller passes it, already formatted,
        // e.g. "1,200" rather than 1200.
        assertEquals("You have $points points. Exchange 500 points for this coupon?", message(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var answer: Dialog? = null
        // `answer` is captured inside the predicate so the dialog that satisfied it is returned.
        // `!== confirm` skips the still-listed confirmation, and `isShowing` skips dialogs already
        // dismissed.
        waitUntil("the shop's answer") { answer = latestDialogOf(page)?.takeIf { it !== confirm && it.isShowing }; answer != null }
        return answer!!
    }

    /** The page's latest dialog: the main screen behind it may meanwhile show its own (the notification request ...). */
    private fun latestDialogOf(page: Activity) = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === page }
    }

    /**
     * On a dialog without a standard message view, the null text becomes the string "null", so an
     * assertion fails with a readable mismatch instead of a crash.
     */
    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun aMemberExchangesPointsForACouponOfTheList() {
        val member = signIn()
        val page = openList()
        // With no balance set by this test, the member starts with 1,200 points as the server
        // state gives them.
        assertEquals("1,200", page.totalPointText.text.toString())
        assertEquals("NT$200 off for 500 points", page.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.coupon_point_exchange_item_title)?.text.toString())
        // The confirmation is an androidx `AlertDialog` but the result is a framework
        // `android.app.AlertDialog`; casting to the other one would throw.
        val result = exchangeFirst(page, "1,200") as android.app.AlertDialog
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // 1,200 points minus the 500 the first coupon costs leaves 700 on the server.
        assertEquals(700L, server.state.coupons.balance(member))
        assertTrue(server.state.coupons.held(member).any { it.couponId == 703L && it.status == "Collected" })
        // Closing the result loads the points again.
        waitUntil("the points left") { page.totalPointText.text.toString() == "700" }
    }

    @Test
    fun aCouponsRowOpensItsDetailWithoutButtons() {
        signIn()
        val page = openList()
        waitUntil("the first coupon's row") { page.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Clicking the row itself, not its exchange button, starts the detail activity.
        page.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitUntil("the coupon's detail") { detail.detailView.contentView.visibility == View.VISIBLE }
        val sections = detail.detailView.sections
        val texts = (0 until sections.childCount).mapNotNull { (sections.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(texts.contains("Exchange period"))
        assertTrue(texts.contains("Points exchanged for a coupon are not refunded once the coupon is used."))
        // Opened from this list, the detail hides its button layout, so no use or collect action
        // is offered.
        assertEquals(View.GONE, detail.detailView.buttonLayout.visibility)
    }

    @Test
    fun tooFewPointsAreRefusedWithTheShopsReason() {
        val member = signIn()
        // 100 points is below the 500 the first coupon costs, so the server refuses the exchange.
        server.state.loyalty.setBalance(member, 100)
        val page = openList()
        assertEquals("You don't have enough points.", message(exchangeFirst(page, "100")))
        // The refused exchange leaves the balance at 100 and adds no held coupon.
        assertEquals(100L, server.state.coupons.balance(member))
        assertTrue(server.state.coupons.held(member).isEmpty())
    }

    @Test
    fun withNoCouponsForPointsTheEmptyPageLeadsToTheMembersCoupons() {
        signIn()
        // Removing every coupon priced in points leaves the list with nothing to show.
        server.state.coupons.coupons.removeIf { it.exchangePoint > 0 }
        val page = openList { it.emptyLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.recyclerView.visibility)
        page.findViewById<View>(R.id.coupon_point_exchange_empty_button).performClick()
        val opened = shadowOf(page).nextStartedActivity
        // The empty page's button goes to the coupon main screen, with the `page` extra selecting
        // its collected-coupon list.
        assertEquals("com.torlanix.module.coupon.ui.main.CouponMainActivity", opened.component!!.className)
        assertEquals("CollectedCouponList", opened.getStringExtra("page"))
    }
}
