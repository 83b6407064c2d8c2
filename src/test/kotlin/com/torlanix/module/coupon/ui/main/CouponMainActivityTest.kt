/*
 * Tests the coupon screen's tabs against the test server. It covers the shop's coupon list and
 * collecting from a ticket, a relative-date coupon's use period, and the member's held and used
 * coupons. It also covers keying in a code, the point exchange entry and the login prompt for
 * signed-out visitors. openCoupons routes from a bare main screen to CouponMainActivity at a given
 * page. tickets waits for a tab's list to hold more than its first item and reads the titles from
 * the presenter's adapter, while ticket lays the list out to reach one coupon's view.
 */
package com.torlanix.module.coupon.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import app.coupon.model.CouponActionWithInfo
import app.presenter.AppScheme
import com.torlanix.MainActivity
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import com.torlanix.R
import android.widget.Button
import android.widget.EditText
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import couponpage.CouponPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.CouponState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponMainActivityTest : ShopTest() {

    /** Opens the coupon screen at page from the main screen, as the product page's code coupons do. */
    private fun openCoupons(page: CouponPage): CouponMainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CouponRouteArgs(main).toRoute(page, CouponType.All).navigate(main, null)
        return Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Tab pages carry their AppScheme name as tag; the result is null while a tab is unopened or
     * is not a CouponListFragment.
     */
    private fun page(screen: CouponMainActivity, tab: AppScheme): CouponListFragment? =
        screen.supportFragmentManager.findFragmentByTag(tab.name) as? CouponListFragment

    /** The titles of the tickets tab shows, once it shows some. */
    private fun tickets(screen: CouponMainActivity, tab: AppScheme): List<String?> {
        // An item count above one means rows beyond the list's first have loaded.
        waitUntil("the tickets of $tab") { page(screen, tab)?.list?.adapter?.let { it.itemCount > 1 } == true }
        val fragment = page(screen, tab)!!
        // The coupon list tab has a presenter and the history tab a historyPresenter; whichever is
        // set supplies the items.
        val adapter = (fragment.presenter?.adapter ?: fragment.historyPresenter!!.adapter)
        // Only CouponActionWithInfo items are coupons; items of other types are skipped.
        return adapter.items.filterIsInstance<CouponActionWithInfo>().map { it.coupon.title }
    }

    /** The ticket view of the coupon titled title in tab, laid out. */
    private fun ticket(screen: CouponMainActivity, tab: AppScheme, title: String): CouponTicketView {
        val fragment = page(screen, tab)!!
        // Adapter positions run one past the index in items, because the list's first row is not
        // among them; a missing title gives -1, so position 0.
        val position = 1 + fragment.presenter!!.adapter.items.indexOfFirst { (it as? CouponActionWithInfo)?.coupon?.title == title }
        // Measuring at 1080 by 8000 and laying out creates the rows' holders; without this,
        // findViewHolderForAdapterPosition returns null.
        fragment.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        fragment.list.layout(0, 0, 1080, 8000)
        return fragment.list.findViewHolderForAdapterPosition(position)!!.itemView as CouponTicketView
    }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    @Test
    fun theCouponScreenListsTheShopsCouponsAndCollectsOne() {
        val member = signIn()
        val screen = openCoupons(CouponPage.CouponList)
        // All eight of the shop's coupons show, in this order.
        assertEquals(
            listOf("NT$100 off orders over NT$1,000", "Free shipping", "NT$200 off for 500 points", "Summer sale NT$300 off", "Early bird NT$50 off", "NT$150 off at our stores",
                "A mug at our store counter", "Welcome NT$80 off"),
            tickets(screen, AppScheme.CouponList),
        )
        ticket(screen, AppScheme.CouponList, "Free shipping").button.performClick()
        // Collecting turns the ticket's button into "Use", and coupon 702 becomes held on the
        // server.
        waitUntil("the coupon collected") { ticket(screen, AppScheme.CouponList, "Free shipping").button.text == "Use" }
        assertTrue(server.state.coupons.held(member).any { it.couponId == 702L })

        // A ticket opens its coupon's detail.
        ticket(screen, AppScheme.CouponList, "Free shipping").performClick()
        assertEquals(CouponDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCollectedRelativeDateCouponShowsTheUsePeriodOfItsCopy() {
        val member = signIn()
        val screen = openCoupons(CouponPage.CouponList)
        tickets(screen, AppScheme.CouponList)
        ticket(screen, AppScheme.CouponList, "Welcome NT$80 off").button.performClick()
        waitUntil("the coupon collected") { server.state.coupons.held(member).any { it.couponId == 709L } }
        // Its use period is 7 days from collecting, which only its status list tells (the list gives the shop's).
        val useEnd = server.state.coupons.held(member).single { it.couponId == 709L }.collectedAt + 7 * 86_400_000L
        // The end is formatted to the minute in the default locale and time zone, as the ticket's
        // date text is expected to contain it.
        val until = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(useEnd))
        waitUntil("the copy's use period") { ticket(screen, AppScheme.CouponList, "Welcome NT$80 off").dateText.text.contains(until) }
        assertEquals("Use", ticket(screen, AppScheme.CouponList, "Welcome NT$80 off").button.text)
    }

    /** The member's coupons page, once it lists items more than the header. */
    private fun myCoupons(screen: CouponMainActivity): MyCouponFragment {
        waitUntil("my coupons") { (screen.supportFragmentManager.findFragmentByTag(AppScheme.MyCoupon.name) as? MyCouponFragment)?.couponAdapter?.let { it.itemCount > 1 } == true }
        return screen.supportFragmentManager.findFragmentByTag(AppScheme.MyCoupon.name) as MyCouponFragment
    }

    /**
     * Only the coupon items of the adapter's list supply titles.
     */
    private fun titles(page: MyCouponFragment) = page.couponAdapter.list.items.filterIsInstance<CouponActionWithInfo>().map { it.coupon.title }

    @Test
    fun myCouponsShowTheHeldCouponsAndTheHistoryTheUsedOnes() {
        val member = signIn()
        // One held coupon is Collected and one is Used: the Collected one shows under My coupons,
        // and the Used one under History, tab 2.
        server.state.coupons.held += CouponState.Held(1, 701, member.memberId, "Collected", null, 0, "C701")
        server.state.coupons.held += CouponState.Held(2, 702, member.memberId, "Used", null, 0, "C702")
        val screen = openCoupons(CouponPage.CollectedCouponList)
        assertEquals(listOf("NT$100 off orders over NT$1,000"), titles(myCoupons(screen)))
        screen.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().mTabLayout.getTabAt(2)!!.select()
        assertEquals(listOf("Free shipping"), tickets(screen, AppScheme.History))
    }

    @Test
    fun aCodeKeyedInOnMyCouponsTakesItsCouponThere() {
        val member = signIn()
        val page = myCoupons(openCoupons(CouponPage.CollectedCouponList))
        val list = page.couponView.recyclerView
        // Raw sizes are passed as measure specs, so their mode bits are zero, UNSPECIFIED, with
        // sizes 1080 and 4000.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        // Position 0 is the header that holds the code entry.
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        header.findViewById<EditText>(R.id.coupon_keyin_code).setText("FREESHIP")
        header.findViewById<Button>(R.id.coupon_keyin_submit).performClick()
        // The keyed-in code FREESHIP adds Free shipping, coupon 702, to the list and to the
        // member's held coupons.
        waitUntil("the coupon listed") { titles(page) == listOf("Free shipping") }
        assertTrue(server.state.coupons.held(member).any { it.couponId == 702L })
    }

    @Test
    fun theShopsCouponsLeadToThoseBoughtWithPoints() {
        signIn()
        val screen = openCoupons(CouponPage.CouponList)
        // The point exchange view is the first child of the coupon list page's root view; the cast
        // fails if it is not.
        val exchange = page(screen, AppScheme.CouponList)!!.requireView().let { it as android.view.ViewGroup }.getChildAt(0) as exchangeview.CouponPointExchangeView
        waitUntil("the point exchange's entry") { exchange.visibility == View.VISIBLE }
        exchange.performClick()
        // Tapping the entry starts the exchange list activity, checked by its class name held as a
        // string.
        assertEquals("com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedOutVisitorIsAskedToLogInForMyCoupons() {
        val screen = openCoupons(CouponPage.CouponList)
        tickets(screen, AppScheme.CouponList)
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().mTabLayout
        // Selecting tab 1 without a member signed in shows a login dialog instead of the page.
        tabs.getTabAt(1)!!.select()
        // The prompt is the latest framework AlertDialog whose context resolves to this screen.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { owner(it.context) === screen }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sign-in") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // After the prompt, the selection stays on tab 0 and no My coupons page is added.
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(page(screen, AppScheme.MyCoupon) == null)
    }
}
