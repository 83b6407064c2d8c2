/*
 * Checks that the my-trades order list shows only the signed-in member's orders, newest first, and
 * that tapping one opens its detail page. The test seeds three orders into the shop server's state
 * and starts the welcome screen, which starts the main screen. It routes to the order list and
 * reads the address its web view loaded, then fetches that page itself and parses the orders from
 * its HTML. It then hands one order's link to the web view client, which must take the tap and put
 * the detail fragment in place. The detail page is fetched the same way.
 */
package com.torlanix.mytrades

import android.content.Intent
import android.webkit.WebView
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.nineyirouter.RouterHelper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import shopserver.CartState
import shopserver.ProductState
import testing.ShopTest
import testing.webRequest

@RunWith(RobolectricTestRunner::class)
class MyTradesOrderFragmentTest : ShopTest() {

    /** What the web view asks the shop for, as the signed-in member. */
    private fun fetch(url: String): String {
        // The shadow web view only records the address it was given, so the test reads the page
        // over a plain HTTP connection to see what the member would be shown.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer session-1")
        return connection.inputStream.reader().readText()
    }

    /**
     * Every seeded order has one item, the "Home" and "CreditCardOnce" values and a final 0; only
     * the code, owner, item and total differ.
     */
    private fun order(code: String, owner: String, item: ProductState.CartItem, total: Long) =
        CartState.Order(code, owner, listOf(item), total, "Home", "CreditCardOnce", 0)

    @Test
    fun theOrderListShowsTheMembersOrdersAndOneOpensItsDetail() {
        signIn()
        // Two orders belong to member:1 and one to member:2, so the list must hold two. TG100001's
        // 2560 is two of item 100101, twice the 1280 that one of it costs in TG100002.
        server.state.cart.orders += order("TG100001", "member:1", ProductState.CartItem(1001, 100101, 2), 2560)
        server.state.cart.orders += order("TG100002", "member:2", ProductState.CartItem(1001, 100101, 1), 1280)
        server.state.cart.orders += order("TG100003", "member:1", ProductState.CartItem(1002, 100201, 1), 890)
        // Moving TG100001 to the Couriering step is what the list later shows as "On its way".
        server.state.tradesOrders.advance("TG100001", "Couriering")
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The main screen is built from the intent the welcome screen started, so it gets the
        // extras the app itself would pass.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        RouterHelper.build(RouteNames.routingMyTradesOrder).navigate(main, null)
        waitUntil("the order list") { main.supportFragmentManager.findFragmentById(android.R.id.content) is MyTradesOrderFragment }
        val list = main.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as WebView
        val url = shadowOf(list).lastLoadedUrl
        assertTrue(url, url.endsWith("localhost:8890/V2/TradesOrder/List?shopId=1"))
        // The member's own orders, newest first, each with its step, items and total.
        val page = fetch(url)
        // Group 1 is the link, group 2 the order code, group 3 the step and group 4 the items
        // line. orders[1] is therefore TG100001.
        val orders = Regex("<a href='([^']*)'><p>Order (\\w+)</p><p>([^<]*)</p><p>([^<]*)</p>").findAll(page).toList()
        assertEquals(listOf("TG100003", "TG100001"), orders.map { it.groupValues[2] })
        assertEquals("On its way", orders[1].groupValues[3])
        assertEquals("Cast Iron Skillet x 2", orders[1].groupValues[4])

        // A tap on an order opens its detail, the shop's page of the order.
        assertTrue(shadowOf(list).webViewClient.shouldOverrideUrlLoading(list, webRequest(orders[1].groupValues[1])))
        waitUntil("the order's detail") { main.supportFragmentManager.findFragmentById(android.R.id.content) is MyTradesDetailFragment }
        val detail = main.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as WebView
        assertEquals("http://localhost:8890/V2/TradesOrder/TG100001", shadowOf(detail).lastLoadedUrl)
        assertTrue(fetch(shadowOf(detail).lastLoadedUrl).contains("<li>Cast Iron Skillet x 2: NT$2560</li>"))
    }
}
