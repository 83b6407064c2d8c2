/*
 * Opens the add-ons list page for bundle 42 by its route, then plays the page's part by hand.
 * openPage reads the loaded HTML and fills messages with the body's onload message and each
 * button's message by label, and tap posts one of them to the web view's bridge. The tests cover
 * app triggers (toast, popup and its answer, redirect to the main screen), analytics for page
 * views and cancelled orders, the header controls and app version answer, closing the screen, and
 * messages that no handler takes. main, page and webView are lateinit, so openPage must run before
 * any tap or post.
 */
package com.torlanix.web.nywebview.addons

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import com.torlanix.MainActivity
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.RouterHelper
import headerback.HeaderBackAction
import headerback.HeaderBackIcon
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import routes.RouteNames
import testing.ShopTest
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class AddOnsExtraPurchaseListWebActivityTest : ShopTest() {
    private lateinit var main: MainActivity
    private lateinit var page: AddOnsExtraPurchaseListWebActivity
    private lateinit var webView: WebView
    /**
     * Keyed by button label, plus "onload"; a later button with the same label replaces the
     * earlier message.
     */
    private val messages = LinkedHashMap<String, String>()

    /** Opens the add-ons page of bundle 42 by its route from the main screen, and reads the page the web view loads. */
    private fun openPage() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingAddOnsExtraPurchaseListWebActivity)
            .also { it.extras = AddOnsExtraPurchaseListWebArgs("42", "").toBundle() }
            .navigate(main, null)
        val intent = shadowOf(main).nextStartedActivity
        page = Robolectric.buildActivity(AddOnsExtraPurchaseListWebActivity::class.java, intent).setup().get()
        waitUntil("the web view's page") { findWebView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        webView = findWebView(page.window.decorView)!!
        val url = shadowOf(webView).lastLoadedUrl
        // The page is expected to load bundle 42's extra purchase list for shop 1.
        assertTrue(url, url.endsWith("localhost:8890/V2/AddOnsSalePage/ExtraPurchaseList/42?shopId=1"))
        // Robolectric runs no page script: the test posts the messages the page's buttons post.
        val html = URL("http://" + url.substringAfter("://")).readText()
        // The onload message sits on the body tag; the !! fails the test at once if the page has
        // none.
        messages["onload"] = Regex("<body[^>]*data-message='([^']*)'").find(html)!!.groupValues[1]
        Regex("<button data-message='([^']*)'[^>]*>([^<]*)</button>").findAll(html).forEach { messages[it.groupValues[2]] = it.groupValues[1] }
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun post(message: String) {
        (shadowOf(webView).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge).postMessage(message)
        waitUntil("the message handled") { true }
    }

    /**
     * getValue throws for a label the page doesn't have.
     */
    private fun tap(button: String) = post(messages.getValue(button))

    @Test
    fun thePageTriggersToastsPopupsAndRedirectsInTheApp() {
        openPage()
        tap("Added to cart")
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())

        tap("Keep shopping?")
        // The main screen behind may show its own popups meanwhile: the page's is the alert.
        var shown: AlertDialog? = null
        // Takes the last AlertDialog still showing, so another dialog opened earlier isn't picked.
        waitUntil("the popup") { shown = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; shown != null }
        val popup = shown!!
        assertEquals("Keep shopping?", popup.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button should give buttonTapped "B" and choice "no" in the answer checked
        // below.
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the page's answer") { shadowOf(webView).lastEvaluatedJavascript != null }
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.startsWith("onAppResult(\"popup-1\", ") && "\"buttonTapped\":\"B\"" in answer && "\"choice\":\"no\"" in answer)

        tap("Open cart")
        // The Open cart redirect starts MainActivity from the page.
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePagesViewsAndCancelledOrdersReachAnalytics() {
        // Events collect in the analytics singleton's list, which can hold entries from earlier
        // work, so it is cleared before the page opens.
        val tracked = Analytics.getInstance().events
        tracked.clear()
        openPage()
        post(messages.getValue("onload"))
        // single fails if page_view was logged more than once or not at all.
        assertEquals("42", tracked.single { it.name == "page_view" }.params["view_id"])

        tap("Cancel order")
        val cancelled = tracked.single { it.name == "cancel_order" }.params
        // 300.0 for quantity 2 of item 42; the expected values are a Double and Ints, because
        // assertEquals compares the boxed params by type as well as value.
        assertEquals(300.0, cancelled["value"])
        assertEquals(2, cancelled["quantity"])
        assertEquals(42, cancelled["item_id"])
        assertEquals("TG1", tracked.single { it.name == "cancel_order_detail" }.params["order_id"])
        // A cancelled order changes the cart: its count is asked again.
        waitUntil("the cart count asked") { server.state.requests.any { it == "GET /api/shoppingcart/count" } }
    }

    @Test
    fun thePageSetsTheHeaderAnswersTheAppVersionAndClosesTheScreen() {
        openPage()
        tap("Close button")
        assertEquals(HeaderBackIcon.Close, page.headerBackIcon.value)
        assertEquals(HeaderBackAction.NativeBack, page.actionHolder.action)

        tap("App version")
        // The request id "version-1" in the evaluated script marks the answer to the app version
        // message.
        waitUntil("the version answered") { shadowOf(webView).lastEvaluatedJavascript?.contains("version-1") == true }
        assertTrue("\"appVersion\":" in shadowOf(webView).lastEvaluatedJavascript)

        // Still open before Done, so the finishing asserted next comes from Done.
        assertFalse(page.isFinishing)
        tap("Done")
        assertTrue(page.isFinishing)
    }

    @Test
    fun messagesNoHandlerTakesAreDropped() {
        openPage()
        // Three messages no handler takes: an unknown event name, text that isn't JSON, and a
        // known event under the wrong method. None of them may show a toast or close the page.
        post("""{"method":"TriggerApp","eventName":"Unknown","data":{"message":"x"}}""")
        post("not json")
        post("""{"method":"Tracking","eventName":"ShowToast","data":{"message":"wrong method"}}""")
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }
}
