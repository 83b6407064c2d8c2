/*
 * Opens a design-cloud web page activity through the router from a new main activity, waits for
 * its WebView to load a url, then downloads that url's HTML and pulls out the data-message
 * payloads of the body and of every button. Each tap posts one of those payloads straight into the
 * WebViewController bridge, as the page's button would. The tests then check analytics events,
 * stored preferences, favourites, started intents and the Compose header. openPage must run before
 * tap, because tap reads the webView and messages that openPage fills.
 */
package com.torlanix.web.nywebview.quasatra

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import analytics.Analytics
import app.helper.FavoriteHelper
import app.prefs.PreferenceStore
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.views.NyBottomNavigationView
import itemdata.ItemData
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeScreen
import testing.ShopTest
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class LegacyDcWebViewTest : ShopTest() {
    /**
     * Set by openPage; reading either before it runs throws UninitializedPropertyAccessException.
     */
    private lateinit var page: LegacyDcWebView
    private lateinit var webView: WebView
    /**
     * Maps button text to its posted payload, with the body's payload under "onload"; a second
     * button with the same text overwrites the first.
     */
    private val messages = LinkedHashMap<String, String>()

    /** Opens the design-cloud page "summer" in its web view by its app link from the main screen, and reads the messages its buttons post. */
    private fun openPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build("com.torlanix.base.router.args.LegacyDcWebView")
            .also {
                it.extras.putString("url", "http://localhost:8890/site/legacy/summer")
                it.extras.putString("title", "Summer picks")
            }
            .navigate(main, null)
        // The router only queues an intent on main's shadow; nextStartedActivity takes it off the
        // queue, and the page activity is built from it.
        page = Robolectric.buildActivity(LegacyDcWebView::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The condition stays false while no WebView is in the tree yet (find gives null) or while
        // it has loaded nothing.
        waitUntil("the web view's page") { find<WebView>(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        webView = find(page.window.decorView)!!
        // Robolectric runs no page script: the test posts the messages the page's buttons post.
        val html = URL(shadowOf(webView).lastLoadedUrl).readText()
        // A page without a data-message on its body throws here; the payload is whatever sits
        // between the single quotes, so a quote inside it would cut it short.
        messages["onload"] = Regex("<body[^>]*data-message='([^']*)'").find(html)!!.groupValues[1]
        // Group 2 is the button's text and group 1 its payload, so <button
        // data-message='X'>Share</button> stores messages["Share"] = "X".
        Regex("<button data-message='([^']*)'[^>]*>([^<]*)</button>").findAll(html).forEach { messages[it.groupValues[2]] = it.groupValues[1] }
    }

    /**
     * Searches the tree in pre-order, so the first match is the root or the earliest match in
     * child order.
     */
    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /**
     * An unknown label makes getValue throw NoSuchElementException before anything is posted.
     */
    private fun tap(button: String) {
        (shadowOf(webView).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge).postMessage(messages.getValue(button))
        waitUntil("the message handled") { true }
    }

    /**
     * Reads the newest event of that name, so repeated events are told apart by their order; if
     * there is no such event it throws NoSuchElementException.
     */
    private fun tracked(name: String) = Analytics.getInstance().events.last { it.name == name }.params

    @Test
    fun thePagesViewsListsTapsAndCartAddsReachAnalytics() {
        // Cleared first so the events tracked here come from this test alone.
        Analytics.getInstance().events.clear()
        openPage()
        tap("onload")
        assertEquals("summer", tracked("page_view")["view_id"])
        assertEquals(false, tracked("page_view")["is_share"])
        // The staff board's tracking keeps the page viewed.
        assertEquals(listOf("DesignCloud", "summer", "dc"), PreferenceStore(page).lastViewedPage)

        tap("Show the list")
        assertEquals(listOf(ItemData("1001", "Linen shirt", "890.50", "shop"), ItemData("1002", "Canvas tote", "0", "")), tracked("view_item_list")["items"])

        tap("Linen shirt")
        assertEquals("1001", tracked("select_content")["item_id"])

        tap("Add to cart")
        // The id is an Int here but a String in select_content, and assertEquals holds only when
        // the types match.
        assertEquals(1001, tracked("add_to_cart")["sale_page_id"])
        assertEquals(2, tracked("add_to_cart")["qty"])
        assertEquals("5001", tracked("add_to_cart_detail")["sku_id"])

        tap("Share")
        assertEquals("line", tracked("share")["method"])
    }

    @Test
    fun thePageAddsFavouritesAndOpensTheAppsScreens() {
        openPage()
        tap("Add to favourites")
        assertTrue(1001 in FavoriteHelper(page).getFavorites())

        tap("Open the shirt")
        val next = shadowOf(page).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", next.component?.className)
        assertEquals("1001", next.getStringExtra("salePageId"))
    }

    @Test
    fun itsHeaderShowsThePagesTitleAndItsBarTheAppsTabs() {
        Analytics.getInstance().events.clear()
        openPage()
        val screen = page.window.decorView
        waitUntil("the header's title") { "Summer picks" in ComposeScreen.texts(screen) }
        ComposeScreen.click(screen, "☰")
        assertEquals("sidebar", tracked("select_content")["view_type"])
        assertNotNull(find<NyBottomNavigationView>(screen))

        ComposeScreen.click(screen, "Close")
        assertTrue(page.isFinishing)
    }
}
