/*
 * Tests choosing a store for taking an offline coupon, opened through its route with a `couponId`
 * extra. Once the view model finishes initializing, it splits the coupon's stores into in-stock
 * and out-of-stock lists, and `filter` narrows them by city. `choose` plus the confirmation takes
 * the coupon, and the test checks the server's held coupons and store stock.
 */
package com.torlanix.module.coupon.uiv2.take

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.core.os.bundleOf
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponStoreChooseActivityTest : ShopTest() {

    @Test
    fun aMemberTakesACouponAtAStoreChosenByCity() {
        val member = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingCouponStoreChooseActivity).also { it.extras = bundleOf("couponId" to 706L) }.navigate(main, null)
        val page = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the stores") { !page.viewModel.currentUiState.value.isInitializing }
        // The labels join city and store name, and each store lands in one list according to its
        // stock.
        assertEquals(listOf("Keelung / Harbor Lane Flagship"), page.viewModel.inStockLocationItems.value.map { it.label })
        assertEquals(listOf("Taipei / Riverside Corner"), page.viewModel.outOfStockLocationItems.value.map { it.label })
        // Taipei's only store is out of stock, so filtering by it leaves nothing to choose.
        page.viewModel.filter("Taipei")
        assertEquals(0, page.viewModel.inStockLocationItems.value.size)
        page.viewModel.filter("Keelung")
        // `single()` fails if filtering by Keelung leaves anything other than exactly one in-stock
        // store.
        page.choose(page.viewModel.inStockLocationItems.value.single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the coupon taken") { server.state.coupons.held(member).any { it.couponId == 706L && it.purchaseType == "Offline" } }
        waitUntil("the taken message") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("You took") == true }
        // The server's stock for coupon 706 at store 1 is checked after the take.
        assertEquals(4, server.state.coupons.storeStock.getValue(706L).getValue(1L))
    }
}
