/*
 * Tests the in-store use page for held coupons, reached either through a held coupon's detail or
 * by starting it with `couponId` and `memberCouponId` extras. Each test adds the held copy to
 * `server.state` before or after opening, then waits on the page's layout or its dialogs. Changing
 * the server state between waits shows that the page asks the server again on resume or retry,
 * instead of keeping what it first loaded.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import coupondialog.ECouponDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.CouponState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponOfflineUseActivityTest : ShopTest() {

    /** The store use the held coupon's detail opens with its "Use in store" button. */
    private fun openFromDetail(): Intent {
        // The coupon detail is opened from the main screen through `ECouponDialog`, and the
        // activity the main screen records as started is built from its intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ECouponDialog.create(706, 0L, "arg_from_other").navigate(main, null)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The detail adds its buttons only after loading, so the bar is awaited before the "Use in
        // store" button is looked for.
        waitUntil("the held coupon's buttons") { detail.detailView.containerBar.childCount > 0 }
        val bar = detail.detailView.containerBar
        (0 until bar.childCount).map { bar.getChildAt(it) as Button }.first { it.text == "Use in store" }.performClick()
        // Shown in the app, it asks first.
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the dialog's click, so the use page's
        // intent is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The returned intent is the one the detail started, with whatever extras the detail put
        // there.
        return shadowOf(detail).nextStartedActivity
    }

    @Test
    fun aHeldCouponShowsItsBarcodeUntilTheStoreTakesIt() {
        val member = signIn()
        // The held copy is added before opening, so the page's first load finds its code "C706-1".
        server.state.coupons.held += CouponState.Held(77, 706, member.memberId, "Collected", "Offline", 0, "C706-1")
        val controller = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, openFromDetail()).setup()
        val layout = controller.get().couponOfflineUseLayout.value
        waitUntil("the barcode") { layout.codeText.text == "C706-1" }
        assertNotNull(controller.get().viewModel.barcodeInfo.value?.barcode)
        assertEquals("Show this barcode to the cashier.", layout.verifiedText.text.toString())

        // The status is changed on the server only, so the page can show "Used at the store." only
        // by loading again.
        server.state.coupons.held.first { it.memberECouponId == 77L }.status = "Used"
        // Pausing and resuming the activity is what makes the page load the held coupon again.
        controller.pause().resume()
        waitUntil("the verified state") { layout.verifiedText.text == "Used at the store." }
        // Close says the coupon is used, now the store has taken it, and leaves.
        layout.closeButton.performClick()
        // The close button's toast depends on the verified state, which is why it is clicked only
        // after "Used at the store." is shown.
        assertEquals("The coupon has been used. Thank you!", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aPartnersCouponShowsItsCodeThereAndOpensThePartnersPage() {
        val member = signIn()
        // Coupon 720 is a copy of 706 with a partner URL and code added, so only those fields
        // differ.
        server.state.coupons.coupons += server.state.coupons.coupons.first { it.id == 706L }
            .copy(id = 720, outerUrl = "http://localhost:8890/pages/harbor-club", outerCode = "HC-720")
        server.state.coupons.held += CouponState.Held(80, 720, member.memberId, "Collected", "Offline", 0, "C720-1")
        // Started directly with the two extras, the page skips the detail and its confirmation.
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java,
            Intent().putExtra("couponId", 720L).putExtra("memberCouponId", 80L)).setup().get()
        val outer = page.couponOfflineUseLayout.value.outerUseText
        waitUntil("the partner's code") { outer.visibility == android.view.View.VISIBLE }
        assertEquals("Partner code HC-720: tap to use it on the partner's page.", outer.text.toString())
        outer.performClick()
        // The partner's page is opened with its URL in the `url` extra of the started intent.
        assertEquals("http://localhost:8890/pages/harbor-club", shadowOf(page).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aCouponThatCantBeHadIsAskedForAgainAndAnExpiredOneClosesThePage() {
        val member = signIn()
        // Member coupon 99 does not exist on the server yet, so loading fails with the data error
        // dialog.
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java,
            Intent().putExtra("couponId", 706L).putExtra("memberCouponId", 99L)).setup().get()
        waitUntil("the data error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "The coupon could not be loaded." }
        // Asked for again once the shop has the copy, it shows its barcode.
        server.state.coupons.held += CouponState.Held(99, 706, member.memberId, "Collected", "Offline", 0, "C706-9")
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Its positive button loads again, and now finds the held copy added after the failure.
        waitUntil("the barcode asked for again") { page.couponOfflineUseLayout.value.codeText.text == "C706-9" }

        // `useEnd = 1` puts the end of the use period long in the past, so the page reports it as
        // over.
        val expired = server.state.coupons.coupons.first { it.id == 706L }.copy(id = 707, useEnd = 1)
        server.state.coupons.coupons += expired
        server.state.coupons.held += CouponState.Held(78, 707, member.memberId, "Collected", "Offline", 0, "C707-1")
        val other: AppCompatActivity = Robolectric.buildActivity(CouponOfflineUseActivity::class.java,
            Intent().putExtra("couponId", 707L).putExtra("memberCouponId", 78L)).setup().get()
        waitUntil("the expired message") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "This coupon's use period is over." }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the page closed") { other.isFinishing }
        // The expired dialog closes only the activity that showed it; the first page stays open.
        assertEquals(false, page.isFinishing)
    }
}
