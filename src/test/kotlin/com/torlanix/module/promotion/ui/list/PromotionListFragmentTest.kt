/*
 * Checks the promotion list that the main screen's Discount action opens. The test waits for the
 * list to fill, lays out the RecyclerView by hand and reads the first row's title and period. It
 * compares the row order with the server's promotion ids. A tap on the second row's navigate area
 * must start PromoteActivity with that row's id.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.navigation.NavigationActionHandler
import com.torlanix.MainActivity
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promotion.PromoteIds
import routing.ShareHelper
import testing.ShopTest

/** The promotion list, from the main screen's Discount entry. */
@RunWith(RobolectricTestRunner::class)
class PromotionListFragmentTest : ShopTest() {

    @Test
    fun theDiscountEntryListsTheRunningPromotionsAndOneOpensItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NavigationActionHandler(main).handleAction(NavigationAction.NavToDiscount)
        // Idling the main looper runs the fragment transaction posted by the navigation action, so
        // findFragmentById can find it on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as PromotionListFragment
        waitUntil("the promotions") { fragment.adapter.items.isNotEmpty() }

        // The list is the first child of the fragment's root. A RecyclerView binds no rows until
        // it is measured and laid out, so it is given a 1080 by 1920 screen here.
        val list = (fragment.requireView() as android.view.ViewGroup).getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Buy 2 cookware items, save 10%", first.findViewById<TextView>(PromoteIds.promotion_discount_item_title).text.toString())
        // Only the shape of the period is checked: two "yyyy/MM/dd HH:mm" stamps joined by an en
        // dash, not the actual times.
        assertTrue(first.findViewById<TextView>(PromoteIds.promotion_discount_item_start_end_time).text.matches(Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d – \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d")))
        assertEquals(listOf(501, 502), fragment.adapter.items.map { it.promotionId })

        // By the id list just asserted, position 1 is promotion 502, so the started intent must
        // carry 502 under ShareHelper.PROMOTION_ID.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(PromoteIds.promotion_discount_navigate_layout).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, page.component!!.className)
        assertEquals(502, page.getIntExtra(ShareHelper.PROMOTION_ID, 0))
    }
}
