/*
 * Tests the coupon detail screen against the test server's coupon state: collecting, choosing a
 * store, sections per coupon kind, the gift picture, refusals, disabled states, login prompts,
 * exchanging points and refunding them, the empty page and the direct gift toolbar. openCoupon
 * routes from a bare main screen and builds the detail activity from the intent that screen
 * started. texts flattens the visible text, button finds a bar button by its label, and answer
 * waits for a new dialog of one activity, presses a button and returns the message. A shared seen
 * set keeps successive dialogs apart.
 */
package com.torlanix.module.coupon.ui.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import coupondialog.ECouponDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class CouponDetailActivityTest : ShopTest() {

    /** Opens coupon id's detail from the main screen, as the product page's coupon row does. */
    private fun openCoupon(id: Long): CouponDetailActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ECouponDialog.create takes the coupon id, 0L and "arg_from_other". Navigating with it
        // from the main screen starts the detail activity, whose intent is taken next.
        ECouponDialog.create(id, 0L, "arg_from_other").navigate(main, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Visible content marks the coupon as loaded; an unknown coupon shows the empty view
        // instead, as the test for id 999 waits for.
        waitUntil("the coupon's detail") { page.detailView.contentView.visibility == View.VISIBLE }
        return page
    }

    /**
     * Walks the view tree depth first and collects the text of visible TextViews in layout order.
     * A hidden group hides all of its children, and other views add nothing. Buttons are
     * TextViews, so the bar's labels are included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun button(page: CouponDetailActivity, text: String): Button {
        val bar = page.detailView.containerBar
        // Every child of the bar is cast to Button, and first throws when no label matches, which
        // fails the test.
        return (0 until bar.childCount).map { bar.getChildAt(it) as Button }.first { it.text == text }
    }

    /** Waits for a dialog of page other than those already seen, and answers it with button. */
    private fun answer(page: Activity, what: String, seen: MutableSet<Dialog>, button: Int = DialogInterface.BUTTON_POSITIVE): String {
        // lastOrNull picks the newest dialog that is showing, not yet answered, and whose context
        // resolves to the given activity.
        fun next() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !in seen && owner(it.context) === page }
        waitUntil(what) { next() != null }
        val dialog = next()!!
        // The dialog is recorded before the click, so a following answer call waits for the next
        // dialog even if this one is still showing.
        seen += dialog
        // The message is read before the click, which may dismiss the dialog. With no message view
        // the result is the string "null", because toString is applied to null.
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        // Framework and AppCompat alert dialogs are both pressed; a dialog of any other type is
        // recorded but left unanswered.
        when (dialog) {
            is android.app.AlertDialog -> dialog.getButton(button).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(button).performClick()
        }
        return message
    }

    /**
     * A dialog's context may wrap the activity, for example in a theme wrapper. Unwrapping
     * ContextWrappers until an Activity or a non-wrapper is reached finds the owning screen.
     */
    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    @Test
    fun aSignedInMemberCollectsACouponFromItsDetail() {
        val member = signIn()
        val page = openCoupon(701)
        // The header shows the coupon's title among its visible texts.
        assertTrue(texts(page.detailView.headerContainer).contains("NT$100 off orders over NT$1,000"))
        val seen = mutableSetOf<Dialog>()
        button(page, "Collect").performClick()
        assertEquals("You collected NT$100 off orders over NT$1,000.", answer(page, "the collected message", seen))
        // After collecting, the bar is rebuilt to offer "Use online"; the child count check waits
        // out any moment when the bar is empty.
        waitUntil("the coupon held") { page.detailView.containerBar.childCount > 0 && texts(page.detailView.containerBar).contains("Use online") }
        assertTrue(server.state.coupons.held(member).any { it.couponId == 701L && it.status == "Collected" })
        // After this one collection, the coupon's stock on the server reads 199.
        assertEquals(199, server.state.coupons.coupons.first { it.id == 701L }.remaining)
    }

    @Test
    fun aStoreCouponIsTakenAtTheStoreChosen() {
        val member = signIn()
        val page = openCoupon(706)
        button(page, "Collect").performClick()
        // A store coupon first opens a store chooser, built here from the intent the detail page
        // started.
        val choice = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitUntil("the stores") { choice.viewModel.inStockLocationItems.value.isNotEmpty() }
        // single() requires exactly one store with stock.
        choice.choose(choice.viewModel.inStockLocationItems.value.single())
        answer(choice, "the store's confirmation", mutableSetOf())
        // A coupon taken at a store is held with purchaseType "Offline".
        waitUntil("the coupon taken") { server.state.coupons.held(member).any { it.couponId == 706L && it.purchaseType == "Offline" } }
    }

    @Test
    fun eachKindOfCouponShowsItsOwnSections() {
        signIn()
        val storePage = openCoupon(706)
        val storeCoupon = texts(storePage.detailView.sections)
        // The visible texts are passed as the assertion message, so a failure shows what the
        // sections held.
        assertTrue(storeCoupon.toString(), storeCoupon.containsAll(listOf("Quantity", "5 left", "Orders from 1000", "How to use")))
        // Its store opens the store's page.
        (0 until storePage.detailView.sections.childCount).map { storePage.detailView.sections.getChildAt(it) }
            .first { it is TextView && it.text.startsWith("Harbor Lane Flagship") }.performClick()
        // Tapping the store's row starts a holder activity for the store's page, whose title must
        // be that store's name.
        val store = shadowOf(storePage).nextStartedActivity
        val holder = Robolectric.buildActivity(com.torlanix.ContentFragmentHolderActivity::class.java, store).setup().get()
        waitUntil("the store's page") { holder.findViewById<TextView>(com.torlanix.R.id.drawer_page_title)?.text == "Harbor Lane Flagship" }
        val giftCoupon = texts(openCoupon(708).detailView.sections)
        assertTrue(giftCoupon.toString(), giftCoupon.containsAll(listOf("Stores", "A mug at our store counter")))
        val firstDownload = texts(openCoupon(709).detailView.sections)
        // Coupon 709's rule text spans two lines joined by a newline.
        assertTrue(firstDownload.toString(), firstDownload.containsAll(listOf("Orders of the online shop and our stores", "This coupon is a gift for your first download of the app.\nIt can be used once.")))
    }

    @Test
    fun aGiftCouponsPictureShowsLargeAndCollectedItLeadsOnToTheMembersGiftCoupons() {
        signIn()
        val page = openCoupon(708)
        // Tapping the ticket opens LargePictureActivity with the picture's path as its IMAGE_URL
        // extra.
        page.detailView.couponTicketView.performClick()
        val picture = shadowOf(page).nextStartedActivity
        assertEquals(LargePictureActivity::class.java.name, picture.component!!.className)
        assertEquals("/images/FF7043.png", picture.getStringExtra(LargePictureActivity.IMAGE_URL))
        button(page, "Collect").performClick()
        // The gift coupon's result dialog is answered with its neutral button, which leads on to
        // the member's collected coupons.
        waitUntil("the gift coupon dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "You collected A mug at our store counter." }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // The next activity is started only after the click is handled, so the test waits for it
        // before taking it.
        waitUntil("the member's gift coupons") { shadowOf(page).peekNextStartedActivity() != null }
        val coupons = shadowOf(page).nextStartedActivity
        assertEquals(CouponMainActivity::class.java.name, coupons.component!!.className)
        assertEquals("CollectedCouponList", coupons.getStringExtra("couponListPage"))
    }

    @Test
    fun collectingACouponTwiceShowsTheShopsReason() {
        val member = signIn()
        val page = openCoupon(701)
        // Collected meanwhile on another device: the page still offers it.
        server.state.coupons.held += CouponState.Held(1, 701, member.memberId, "Collected", null, 0, "C701")
        // The page still offers Collect, so the server's refusal reaches the member as a dialog.
        button(page, "Collect").performClick()
        assertEquals("You have already collected this coupon.", answer(page, "the refusal", mutableSetOf()))
        // The refusal adds no second held record.
        assertEquals(1, server.state.coupons.held(member).size)
    }

    @Test
    fun aCouponNotYetStartedOrSoldOutCantBeCollected() {
        signIn()
        val notStarted = openCoupon(704)
        // Each state gives the bar button its own label and disables it.
        assertFalse(button(notStarted, "Not started yet").isEnabled)
        val soldOut = openCoupon(705)
        assertFalse(button(soldOut, "None left").isEnabled)
    }

    @Test
    fun aSignedOutVisitorIsAskedToLogIn() {
        val page = openCoupon(701)
        button(page, "Log in to collect").performClick()
        // Login is checked by the started activity's class name, held as a string.
        assertEquals(LoginActivityName, shadowOf(page).nextStartedActivity.component!!.className)
        // A coupon bought with points asks the same through its exchange button.
        val points = openCoupon(703)
        assertEquals("Log in to exchange", points.detailView.exchangeButton.text.toString())
        points.detailView.exchangeButton.performClick()
        assertEquals(LoginActivityName, shadowOf(points).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMemberExchangesPointsForACouponAndRefundsThem() {
        val member = signIn()
        val page = openCoupon(703)
        // The points section shows the price next to the member's balance of 1200.
        assertTrue(texts(page.detailView.sections).toString(), texts(page.detailView.sections).contains("500 points (you have 1200)"))
        val seen = mutableSetOf<Dialog>()
        assertEquals("Exchange for 500 points", page.detailView.exchangeButton.text.toString())
        page.detailView.exchangeButton.performClick()
        // The first dialog confirms the exchange.
        answer(page, "the exchange's confirmation", seen)
        // The result dialog's second button stays on the coupon, now held.
        answer(page, "the exchange's result", seen, DialogInterface.BUTTON_NEGATIVE)
        // The exchange costs 500 of the 1200 points, leaving 700.
        assertEquals(700L, server.state.coupons.balance(member))
        waitUntil("the refund button") { texts(page.detailView.containerBar).contains("Refund points") }
        // Bought for use online, it is no longer offered for stores.
        assertEquals(listOf("Refund points", "Use online"), texts(page.detailView.containerBar))

        button(page, "Refund points").performClick()
        answer(page, "the refund's confirmation", seen)
        // Confirming the refund closes the page.
        waitUntil("the page closed") { page.isFinishing }
        // The 500 points come back, restoring 1200, and the only held record turns Refunded.
        assertEquals(1200L, server.state.coupons.balance(member))
        assertEquals("Refunded", server.state.coupons.held(member).single().status)
    }

    @Test
    fun tooFewPointsDisableTheExchange() {
        val member = signIn()
        // The balance is set to 100, below the 500 price, before the page opens.
        server.state.loyalty.setBalance(member, 100)
        val page = openCoupon(703)
        assertEquals("Exchange for 500 points", page.detailView.exchangeButton.text.toString())
        // The label keeps the price, but the button is disabled.
        assertFalse(page.detailView.exchangeButton.isEnabled)
        // None left: the coupon shows as redeemed.
        server.state.coupons.coupons.first { it.id == 703L }.remaining = 0
        // A fresh detail screen is opened so that it reads the zero stock.
        val soldOut = openCoupon(703)
        assertEquals("All redeemed", soldOut.detailView.exchangeButton.text.toString())
        assertFalse(soldOut.detailView.exchangeButton.isEnabled)
    }

    @Test
    fun aCouponTheShopDoesntHaveShowsTheEmptyPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ECouponDialog.create(999, 0L, "arg_from_other").navigate(main, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // No coupon with id 999 is in the server's state, so the empty view shows.
        waitUntil("the empty page") { page.detailView.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun aDirectGiftCouponsToolbarLeavesItsPage() {
        val now = System.currentTimeMillis()
        // The coupon is added before the page opens; its time pairs run from now to one day later,
        // 86,400,000 ms on.
        server.state.coupons.coupons += CouponState.Coupon(710, "A tote bag with your order", "DirectGift", 0, 0, now, now + 86_400_000, now, now + 86_400_000, 10, 10)
        val page = openCoupon(710)
        val toolbar = page.detailView.toolbar
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals("A tote bag with your order", toolbar.title.toString())
        // A DirectGift coupon shows its own toolbar titled with the coupon, while the activity's
        // action bar is hidden.
        assertFalse(page.supportActionBar!!.isShowing)
        // The navigation button is found through its content description, since Toolbar offers no
        // getter for that view.
        val back = ArrayList<View>().also { toolbar.findViewsWithText(it, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        back.single().performClick()
        assertTrue(page.isFinishing)
    }

    private companion object {
        const val LoginActivityName = "com.torlanix.module.login.LoginMainActivity"
    }
}
