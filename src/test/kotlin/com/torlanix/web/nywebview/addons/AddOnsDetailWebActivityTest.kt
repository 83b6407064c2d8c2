/*
 * Exercises the add-ons detail web page, reached both from the add-ons list and by its own route.
 * Robolectric runs no page script, so loaded fetches the HTML the web view loaded and maps each
 * button's label to its data-message, and post hands that message to the web view's bridge. The
 * app's answers come back as JavaScript evaluated on the web view, which the tests read from the
 * shadow's last evaluated script. The cart and stock checks read and change the test server's
 * product state.
 */
package com.torlanix.web.nywebview.addons

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torlanix.MainActivity
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.RouterHelper
import headerback.HeaderBackAction
import headerback.HeaderBackIcon
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class AddOnsDetailWebActivityTest : ShopTest() {

    /**
     * Depth-first walk that returns the first WebView in the tree, or null if there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The page the activity's web view loaded, and the messages of its buttons by label. */
    private fun loaded(activity: android.app.Activity): Pair<WebView, Map<String, String>> {
        // The web view loads its page after setup, so the decor view is searched until a web view
        // with a loaded URL is found.
        waitUntil("the web view's page") { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val view = webView(activity.window.decorView)!!
        // Replaces whatever scheme the loaded URL has with http before reading the page with
        // URL.readText.
        val html = URL("http://" + shadowOf(view).lastLoadedUrl.substringAfter("://")).readText()
        // Group 1 is the data-message and group 2 the label; this only matches buttons whose
        // single-quoted data-message attribute comes first, and a repeated label keeps the later
        // message.
        return view to Regex("<button data-message='([^']*)'[^>]*>([^<]*)</button>").findAll(html).associate { it.groupValues[2] to it.groupValues[1] }
    }

    private fun post(view: WebView, message: String) {
        (shadowOf(view).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge).postMessage(message)
        waitUntil("the message handled") { true }
    }

    @Test
    fun anAddOnsDetailFromTheListAddsItToTheCartSetsItsHeaderAndCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingAddOnsExtraPurchaseListWebActivity)
            .also { it.extras = AddOnsExtraPurchaseListWebArgs("42", "").toBundle() }
            .navigate(main, null)
        val list = Robolectric.buildActivity(AddOnsExtraPurchaseListWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val (listView, listButtons) = loaded(list)
        post(listView, listButtons.getValue("Add-on details"))
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(AddOnsDetailWebActivity::class.java.name, intent.component?.className)

        val detail = Robolectric.buildActivity(AddOnsDetailWebActivity::class.java, intent).setup().get()
        val (view, buttons) = loaded(detail)
        // The detail opened from the list loads sale page 1006 for shop 1.
        assertTrue(shadowOf(view).lastLoadedUrl, shadowOf(view).lastLoadedUrl.endsWith("/V2/AddOnsSalePage/Detail/1006?shopId=1"))

        post(view, buttons.getValue("Add to cart"))
        // The add reaches the server's cart as SKU 100601 with quantity 2.
        waitUntil("the cart") { server.state.products.carts.values.flatten().any { it.skuId == 100601 && it.qty == 2 } }
        // The answer is an onAppResult call carrying the request id "cart-1"; its status is then
        // checked in the script text.
        waitUntil("the page's answer") { shadowOf(view).lastEvaluatedJavascript?.startsWith("onAppResult(\"cart-1\"") == true }
        assertTrue(shadowOf(view).lastEvaluatedJavascript, "\"status\":\"SUCCESS\"" in shadowOf(view).lastEvaluatedJavascript)

        post(view, buttons.getValue("Close button"))
        // The close-button message switches the header icon to Close and the back action to native
        // back.
        assertEquals(HeaderBackIcon.Close, detail.headerBackIcon.value)
        assertEquals(HeaderBackAction.NativeBack, detail.actionHolder.action)
        post(view, buttons.getValue("Done"))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun anAddTheShopRefusesAnswersThePageWithItsMessage() {
        // With the first SKU's stock set to 1, the shop refuses the add, and its message is passed
        // back to the page.
        server.state.products.products.getValue(1006).skus.first().stock = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reaches the detail by route, with only salePageId in the extras.
        RouterHelper.build(RouteNames.routingAddOnsDetailWebActivity).also { it.extras.putString("salePageId", "1006") }.navigate(main, null)
        val detail = Robolectric.buildActivity(AddOnsDetailWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val (view, buttons) = loaded(detail)
        post(view, buttons.getValue("Add to cart"))
        waitUntil("the page's answer") { shadowOf(view).lastEvaluatedJavascript?.startsWith("onAppResult(\"cart-1\"") == true }
        val answer = shadowOf(view).lastEvaluatedJavascript
        assertTrue(answer, "\"status\":\"ERROR\"" in answer && "Only 1 left in stock." in answer)
    }
}
