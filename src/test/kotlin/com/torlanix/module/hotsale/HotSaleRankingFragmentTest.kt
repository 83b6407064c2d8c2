/*
 * Drives the app under Robolectric from its welcome screen to the main screen, then checks the
 * weekly hot-sale ranking fragment opened there. Each test starts WelcomePageActivity, takes the
 * intent it starts and builds MainActivity from it. That intent can also carry a push message
 * under the notification extra. The ranking is read only after the fragment's progress view is
 * gone, row by row from its list layout, as rank text paired with the product card's title. The
 * shop server's state supplies three best sellers, or none once a test clears them before
 * launching.
 */
package com.torlanix.module.hotsale

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.productcard.view.ProductCardGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class HotSaleRankingFragmentTest : ShopTest() {

    /**
     * Returns the main screen the welcome screen leads to; with a message, it rides on the same
     * intent so the main screen opens as if from that push. Robolectric records started activities
     * instead of launching them, so the intent must be captured and the activity built by hand.
     */
    private fun startMainScreen(message: NotifyMessage? = null): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen doesn't start the main screen at once, so this polls;
        // nextStartedActivity hands the intent over only once, which is why it is kept in intent.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        // The !! holds because the wait above only ends once intent is set.
        message?.let { intent!!.putExtra("com.torlanix.gcm.notify.message", it) }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return main
    }

    /** The ranking on screen, once loaded: its ranks and titles. */
    private fun ranking(main: MainActivity): List<Pair<String, String>> {
        var fragment: HotSaleRankingFragment? = null
        // The fragment is looked up by its route name as tag on every poll, since it may not be
        // added yet.
        waitUntil("the ranking") {
            fragment = main.supportFragmentManager.findFragmentByTag(RouteNames.routingHotSaleRankingFragment) as? HotSaleRankingFragment
            // A GONE progress view is taken as the sign that loading finished, for a full list and
            // an empty one alike.
            fragment?.view?.findViewById<View>(R.id.hot_sale_progress)?.visibility == View.GONE
        }
        val list = fragment!!.requireView().findViewById<LinearLayout>(R.id.hot_sale_list)
        // Each row becomes a pair such as "1" to "Enamel Dutch Oven"; the product card must be the
        // first child of the row's card container or the cast fails.
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val card = row.findViewById<android.view.ViewGroup>(R.id.hot_sale_card).getChildAt(0) as ProductCardGridView
            row.findViewById<TextView>(R.id.hot_sale_rank).text.toString() to card.titleView.text.toString()
        }
    }

    @Test
    fun theRankingRouteShowsTheWeeksBestSellersInOrder() {
        val main = startMainScreen()
        // Opens the ranking through the router by its route name alone, with null as the second
        // argument.
        RouterHelper.build(RouteNames.routingHotSaleRankingFragment).navigate(main, null)
        // Order counts: the list must match ranks 1 to 3 exactly as the server ranks them.
        assertEquals(listOf("1" to "Enamel Dutch Oven", "2" to "Cast Iron Skillet", "3" to "Linen Duvet Cover"), ranking(main))
    }

    @Test
    fun aShopLinkOrAPushOpensTheRanking() {
        // A push whose target type is HotSaleWeekly must open the ranking by itself, with no
        // navigate call.
        val main = startMainScreen(NotifyMessage().apply { TargetType = "HotSaleWeekly" })
        assertEquals(3, ranking(main).size)
        for (link in listOf("https://shop.example.com/hotsaleranking/weekly", "https://shop.example.com/v2/official/ref/1/hotsaleweekly")) {
            // Both the short weekly path and the v2 official path must resolve to the ranking
            // route; the link is the assertion message, so a failure names it.
            assertEquals(link, RouteNames.routingHotSaleRankingFragment, RouterHelper.determine(main, link)?.route)
        }
        // A path without the ranking segment, and text that isn't a URL though it contains the
        // ranking path, must resolve to nothing.
        assertNull(RouterHelper.determine(main, "https://shop.example.com/hotsale"))
        assertNull(RouterHelper.determine(main, "not a link /hotsaleranking/weekly"))
    }

    @Test
    fun anEmptyRankingSaysSo() {
        // Clearing the weekly list before the app starts means the only load returns no items.
        server.state.hotSale.weekly.clear()
        val main = startMainScreen()
        RouterHelper.build(RouteNames.routingHotSaleRankingFragment).navigate(main, null)
        // ranking still returns because the progress view also goes away on an empty answer, and
        // it yields no rows.
        assertEquals(emptyList<Pair<String, String>>(), ranking(main))
        val fragment = main.supportFragmentManager.findFragmentByTag(RouteNames.routingHotSaleRankingFragment)!!
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.hot_sale_empty).visibility)
    }
}
