/*
 * Opens the gift detail two ways and checks its title. The first test goes from the main screen
 * through the product route to sale page 1002. It finds the gift activity row in the first
 * screen's adapter, lays the list out so that row's holder exists and clicks it. It then builds
 * GiftDetailActivity from the started intent and waits for its gift to load. The second test opens
 * gift 399 through ShareHelper.openGift and waits for any title text, which for an id the server
 * lacks is the unavailable message.
 */
package com.torlanix.product.gift

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.ShareHelper
import testing.ShopTest

/** A gift's detail, opened from the gift row of a product page's activities. */
@RunWith(RobolectricTestRunner::class)
class GiftDetailActivityTest : ShopTest() {

    /**
     * The gift screen's title view, read by both tests.
     */
    private fun title(gift: GiftDetailActivity) = gift.findViewById<TextView>(R.id.gift_detail_title)

    @Test
    fun aProductPagesGiftRowOpensTheGiftsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1002", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the sale page") { page.salePageStatus != null }
        // Picks the first activity row whose type is Gift, not any other activity type.
        val position = page.firstScreenFragment!!.adapter.items.indexOfFirst {
            it is ProductApplicableActivityDetailModel && it.type == ProductApplicableActivityDetailModel.ActivityType.Gift
        }
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        list.scrollToPosition(position)
        // Without a layout at 1080 by 1920 after the scroll, the gift row's holder is not bound
        // and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val gift = Robolectric.buildActivity(GiftDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // giftId comes from the intent and is set before the load finishes; the title is checked
        // only after gift is non-null.
        assertEquals(301, gift.giftId)
        waitUntil("the gift") { gift.gift != null }
        assertEquals("Oven mitt", title(gift).text.toString())
    }

    @Test
    fun aGiftTheShopNoLongerHasSaysSo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShareHelper.openGift(399, main)
        val gift = Robolectric.buildActivity(GiftDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Any text will do as the signal, since the unavailable message only arrives with the
        // server's answer.
        waitUntil("the answer") { title(gift).text.isNotEmpty() }
        assertEquals("This gift is no longer available", title(gift).text.toString())
    }
}
