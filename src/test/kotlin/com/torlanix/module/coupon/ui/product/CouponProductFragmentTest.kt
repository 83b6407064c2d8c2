/*
 * Tests the coupon products page, a fragment that the router places inside the main activity for a
 * `couponId` extra. `openProducts` waits until the fragment exists and has loaded its coupon. The
 * tests then read its `items`, call its handlers directly, or lay out its RecyclerView by hand to
 * find and click row views. Coupons 701 and 704 come from the server state as given. 711 and 712
 * are added or left missing to reach the scan hint and the retry path. Started activities are read
 * from the activity shadow, or from the application shadow when they are launched through the
 * application.
 */
package com.torlanix.module.coupon.ui.product

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.coupon.presenter.CouponProductItemWithDefaults
import app.coupon.presenter.DataListItem
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import item.ItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponProductFragmentTest : ShopTest() {

    /** Opens coupon id's products through the router, as its route does. */
    private fun openProducts(id: Long): CouponProductFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // `also` sets the extras on the route before `navigate`, so the fragment receives the
        // coupon id in its arguments.
        RouterHelper.build(RouteNames.routingCouponProductFragment).also { it.extras = bundleOf("couponId" to id) }.navigate(main, null)
        // Waiting for `coupon` to be non-null, not just for the fragment, lets callers use
        // `page.coupon!!` at once.
        waitUntil("the coupon's products page") { main.supportFragmentManager.fragments.any { it is CouponProductFragment && it.coupon != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().first()
    }

    @Test
    fun aCouponListsItsProductsAndIsCollectedThere() {
        val member = signIn()
        val page = openProducts(701)
        // Only `DataListItem` entries are products; the list also holds other entries such as the
        // header, so they are counted by type.
        waitUntil("the coupon's products") { page.items.count { it is DataListItem } == 3 }
        // The products keep the server's order: sale page ids 1001, 1002, 1003.
        assertEquals(listOf(1001, 1002, 1003), page.items.filterIsInstance<DataListItem>().map { (it.itemData as ItemData).salePageId })
        // Calling the handler directly collects the coupon without needing the row laid out.
        page.onCouponAction(page.coupon!!)
        waitUntil("the coupon collected") { server.state.coupons.held(member).any { it.couponId == 701L } }
        // A product opens its page.
        page.onProductClick(page.items.filterIsInstance<DataListItem>().first().itemData as ItemData)
        // Reading from the fragment's activity shadow works here because the product page is
        // started from that activity.
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedOutVisitorIsAskedToSignInBeforeCollecting() {
        // No `signIn()` here, so collecting must first ask the visitor to sign in.
        val page = openProducts(701)
        page.onCouponAction(page.coupon!!)
        waitUntil("the sign-in question") { page.loginDialog.isShowing }
        page.loginDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The sign-in screen is awaited on the application shadow, since it is started from there
        // and not from the activity.
        val app = shadowOf(page.requireActivity().application)
        // `peekNextStartedActivity` does not consume the intent, so `nextStartedActivity` below
        // still returns it.
        waitUntil("the sign-in") { app.peekNextStartedActivity() != null }
        assertEquals("com.torlanix.module.login.LoginMainActivity", app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theHeaderCountsTheCouponsProducts() {
        val page = openProducts(701)
        waitUntil("the coupon's products") { page.items.count { it is DataListItem } == 3 }
        val list = page.view!!.let { it as android.view.ViewGroup }.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // Robolectric does not lay views out by itself; measuring with spec 0 (unspecified) and
        // laying out at 1080×1920 makes RecyclerView create the visible rows' views.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // `firstNotNullOf` throws if no row holds the count view, which fails the test when the
        // header is missing.
        assertEquals("3 products", (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.coupon_product_category_count)?.text?.toString() })
        // Its filter icon takes the list back to the top.
        val filterIcon = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.coupon_product_filter_icon) }
        // An exact 100-pixel height fits only a few rows, so scrolling visibly changes the first
        // visible position.
        fun layOutShort() = list.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)) }.layout(0, 0, 1080, 100)
        list.scrollToPosition(page.items.size - 1)
        // `scrollToPosition` only takes effect on the next layout, hence the layout right after
        // it, and again after the click.
        layOutShort()
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // Being scrolled past row 0 first proves the click below is what moved the list back.
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        filterIcon.performClick()
        layOutShort()
        assertEquals(0, layout.findFirstVisibleItemPosition())
    }

    @Test
    fun aCouponIsSharedWithALinkToItsDetail() {
        val page = openProducts(701)
        page.onShareClick()
        var shared: android.content.Intent? = null
        // `nextStartedActivity` consumes the intent, so it is stored while the predicate runs; a
        // second call would return null.
        waitUntil("the share sheet") { shadowOf(page.requireActivity()).nextStartedActivity?.also { shared = it } != null }
        // The started intent is a chooser whose `EXTRA_INTENT` carries the actual share; its text
        // holds the message.
        val text = shared!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        // Passing `text` as the message shows the shared text when the check fails. The link
        // points at the coupon's detail with the app-sharing source.
        assertTrue(text, text.startsWith("NT$100 off orders over NT$1,000") && "ECoupon/Detail/701?utm_source=app_sharing" in text)
    }

    @Test
    fun aCouponNotStartedShowsItsStatusInsteadOfProductsWithItsFilterButton() {
        val page = openProducts(704)
        // For coupon 704 the page shows a status entry in place of products, so the wait is for
        // that entry type.
        waitUntil("the coupon's status") { page.items.any { it is CouponProductItemWithDefaults } }
        page.view!!.measure(0, 0)
        val list = page.view!!.let { it as android.view.ViewGroup }.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        list.layout(0, 0, 1080, 1920)
        assertTrue(page.items.none { it is DataListItem })
        // The first title found among the laid-out rows is the status row's.
        assertEquals("Not started yet", (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.coupon_product_txv_title)?.text?.toString() }.first())
        // Its filter button (FilterClickListener kind 0) takes the list back to the top.
        val filter = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.coupon_product_btn) }
        // The status row's button is labelled as a filter, and the rest of this test scrolls down
        // and back the same way as the header's icon.
        assertEquals("Categories", filter.text.toString())
        fun layOutShort() = list.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)) }.layout(0, 0, 1080, 100)
        list.scrollToPosition(page.items.size - 1)
        layOutShort()
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        filter.performClick()
        layOutShort()
        assertEquals(0, layout.findFirstVisibleItemPosition())
    }

    @Test
    fun aCouponNotStartedSharesTheShopFromItsStatus() {
        val page = openProducts(704)
        waitUntil("the coupon's status") { page.items.any { it is CouponProductItemWithDefaults } }
        val list = page.view!!.let { it as android.view.ViewGroup }.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The status row is picked as the child that has a title view, and its share button is
        // inside it.
        val status = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.coupon_product_txv_title) != null }
        status.findViewById<View>(R.id.coupon_product_share).performClick()
        val shared = shadowOf(page.requireActivity()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // From the status row the shop itself is shared: its web host as text and its shop name as
        // subject, not the coupon's link.
        assertEquals(com.torlanix.base.config.AppConfig.webHost(), shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
        assertEquals(com.torlanix.base.config.AppConfig.shopName, shared.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aCouponScannedAtTheStoreTellsWhereTheMemberFindsIt() {
        val now = System.currentTimeMillis()
        // Coupon 711 is added with times built from `now` and `now + 86_400_000` (one day in
        // milliseconds), so it is current whenever the test runs.
        server.state.coupons.coupons += shopserver.CouponState.Coupon(711, "NT$30 off at the counter", "Scan", 30, 0, now, now + 86_400_000, now, now + 86_400_000, 10, 10)
        val page = openProducts(711)
        // Only showing framework AlertDialogs count, and `== true` turns the null-safe
        // `startsWith` result, which is null without a message view, into false.
        fun hint() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Once collected") == true }
        waitUntil("the coupon's hint") { hint() != null }
        // The hint's positive button leads to the member's coupons, started through the
        // application.
        hint()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val app = shadowOf(page.requireActivity().application)
        waitUntil("the member's coupons") { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals("com.torlanix.module.coupon.ui.main.CouponMainActivity", intent.component!!.className)
        // The same `page` extra as the points list's empty page selects the collected-coupon list.
        assertEquals("CollectedCouponList", intent.getStringExtra("page"))
    }

    @Test
    fun aCouponThePageCouldntLoadIsLoadedAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingCouponProductFragment).also { it.extras = bundleOf("couponId" to 712L) }.navigate(main, null)
        // The fragment is looked up afresh on each call because none may exist yet when the wait
        // starts.
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().firstOrNull()
        // Coupon 712 is not in the server state yet, so the page shows only its default entry with
        // a retry button.
        waitUntil("the empty page") { page()?.items?.any { it is CouponProductItemWithDefaults } == true }
        val list = page()!!.view!!.let { it as android.view.ViewGroup }.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val retry = list.getChildAt(0).findViewById<TextView>(R.id.coupon_product_btn)
        assertEquals("Try again", retry.text.toString())
        val now = System.currentTimeMillis()
        // The coupon is added only after the failure is shown, so the retry below is what loads
        // it.
        server.state.coupons.coupons += shopserver.CouponState.Coupon(712, "NT$40 off", "General", 40, 400, now, now + 86_400_000, now, now + 86_400_000, 10, 10)
        retry.performClick()
        // The reload is proven by the title of the coupon added after the failure.
        waitUntil("the coupon loaded") { page()!!.coupon?.title == "NT$40 off" }
    }
}
