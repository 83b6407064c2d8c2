/*
 * Tests ShoppingCartV2Activity, the web cart that the Cart tab opens when the server turns it on.
 * Robolectric runs no page script, so the tests fetch each page's HTML from the local shop server
 * themselves. They pull the JSON messages from its data-message attributes and post them to the
 * bridge the activity registered on its WebView, as the page would. Effects are checked in
 * Analytics events, server state, started intents and the JavaScript the app evaluates to answer
 * the page. openWebCartFromTab sets the shared webView and must run first, and the @After clears
 * the Google Pay ready flag that some tests set.
 */
package com.torlanix.module.shoppingcart.v2

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.handlers.CmsResourceIds
import app.helper.ShoppingCartCountHelper
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.WalletConstants
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import shopserver.ProductState
import shopserver.WebCartEndpoints
import testing.ShopTest
import testing.startDiagnosticLogUploads
import testing.uploadedEvent
import testing.webRequest
import com.torlanix.module.shoppingcart.v2.debug.JalveTecFragment
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class ShoppingCartV2ActivityTest : ShopTest() {
    /**
     * lateinit, so it is set by openWebCartFromTab.
     */
    private lateinit var webView: WebView

    /** With the shop's web cart on, runs the welcome flow (which reads it from the app profile) and taps the Cart tab. */
    private fun openWebCartFromTab(): ActivityController<ShoppingCartV2Activity> {
        // Set before the welcome flow, which reads it through the app profile.
        server.state.webCart.enabled = true
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var started: Intent? = null
        waitUntil("the main screen") { started = shadowOf(welcome).nextStartedActivity; started != null }
        // MainActivity is built from the intent welcome started, so it gets that intent's extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShoppingCartV2Activity::class.java.name, intent.component!!.className)
        val cart = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup()
        // The activity's only content is the WebView, the first child of the content view.
        webView = cart.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        return cart
    }

    /** What the web view asks the shop for, as the signed-in member. */
    private fun fetch(path: String, post: Boolean = false, body: String = "{}"): String {
        // The bearer header makes the server answer as the signed-in member, so pages show that
        // member's cart.
        val connection = URL("http://localhost:8890$path").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer session-1")
        // For a POST the body is written before the response is read, and it defaults to an empty
        // JSON object.
        if (post) connection.apply { requestMethod = "POST"; doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().readText()
    }

    /** A page's messages: those its body posts on load ("onload") and each button's, by label. */
    private fun messages(html: String): Map<String, String> {
        // Insertion order keeps "onload" first. A repeated button label keeps the last button's
        // message.
        val messages = LinkedHashMap<String, String>()
        // The body must carry a data-message attribute, or !! throws.
        messages["onload"] = Regex("<body[^>]*data-message='([^']*)'").find(html)!!.groupValues[1]
        // Matches only buttons whose first attribute is data-message and whose label holds no
        // nested tags.
        Regex("<button data-message='([^']*)'[^>]*>([^<]*)</button>").findAll(html).forEach { messages[it.groupValues[2]] = it.groupValues[1] }
        return messages
    }

    /** Robolectric runs no page script: the test posts the messages the page would. */
    private fun post(messages: String) {
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge
        // The attribute holds a JSON array. Each element is posted on its own, re-serialised as
        // JSON text.
        JsonParser.parseString(messages).asJsonArray.forEach { bridge.postMessage(it.toString()) }
        waitUntil("the messages handled") { true }
    }

    private fun events(name: String) = Analytics.instance.events.filter { it.name == name }

    @Test
    fun theWebCartsEventsReachTheirReceiversAndItsOrderEmptiesTheAppsCartCount() {
        val member = signIn()
        server.state.products.carts["member:${member.memberId}"] = java.util.concurrent.CopyOnWriteArrayList(listOf(ProductState.CartItem(1001, 100101, 2)))
        val cart = openWebCartFromTab()
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.endsWith("localhost:8890/V2/ShoppingCart?shopId=1"))
        // This page's button messages are reused below. The onload message is fetched again after
        // the rate change.
        val page = messages(fetch("/V2/ShoppingCart?shopId=1"))
        // Drops events from opening the cart, so single() below counts only what the posts cause.
        Analytics.instance.events.clear()

        // Changed before the second fetch so that page's onload carries USD 0.032.
        server.state.rates["USD"] = 0.032
        post(messages(fetch("/V2/ShoppingCart?shopId=1")).getValue("onload"))
        assertEquals("member:1", events("cart_sync").single().params["cart_id"])
        // The page's exchange rates replace those the app kept.
        assertEquals(mapOf("USD" to 0.032, "HKD" to 0.24), config.ApiClient(cart.get()).currencyRateMap)
        // Two skillets at 1280.0 each: the begin_checkout value below is 2 × 1280 = 2560.0.
        assertEquals(listOf(cartdata.CartItem(1001, 100101, 2, 1280.0)), Analytics.instance.cartItems)
        post(page.getValue("View Cast Iron Skillet"))
        assertEquals("1001", events("view_item").single().params["item_id"])
        post(page.getValue("One more Cast Iron Skillet"))
        assertEquals(1001, events("cart_add_to_cart").single().params["sale_page_id"])
        assertEquals(1001, events("tracker_add_to_cart").single().params["sale_page_id"])
        assertEquals(1, events("ecommerce_add_to_cart").single().params["quantity"])
        post(page.getValue("Clear cart"))
        assertEquals(listOf("member:1"), events("cart_clear").single().params["cart_ids"])

        // Placing the order: the page posts its checkout and asks the shop, then shows the order's page.
        post(page.getValue("Place order"))
        assertEquals("CreditCardOnce", events("checkout").single().params["payment_type"])
        assertEquals("[1001]", events("initiate_checkout").single().params["content_ids"])
        // Checkout reaches several receivers: Firebase's begin_checkout with the cart value, and
        // the tracker's last sent event.
        val beginCheckout = Analytics.instance.firebaseTracker!!.firebaseAnalytics().events.last { it.first == "begin_checkout" }.second
        assertEquals(2560.0, beginCheckout.getDouble("value"), 0.0)
        assertEquals("begin_checkout", Analytics.instance.tracker!!.sender.sent.last().first["event"])
        // The test makes the checkout request the page would make. Its Url field names the order's
        // page.
        val placed = JsonParser.parseString(fetch("/V2/ShoppingCart/Checkout", post = true)).asJsonObject
        val complete = messages(fetch(placed.get("Url").asString))
        // The order page's onload is posted twice to show which receivers deduplicate by order.
        post(complete.getValue("onload"))
        post(complete.getValue("onload"))
        // The purchase tracker counts each report; the e-commerce purchase goes once per order.
        assertEquals(2, events("purchase_tracker").size)
        assertEquals(placed.getAsJsonObject("Data").get("OrderCode").asString, events("purchase").single().params["order_id"])

        // Leaving the web cart refreshes the app's cart count: the order emptied the cart.
        ShoppingCartCountHelper.shoppingCartCount.value = 2
        cart.pause().stop().destroy()
        waitUntil("the cart count") { ShoppingCartCountHelper.shoppingCartCount.value == 0 }
    }

    @Test
    fun theDebugConsoleShowsTheShopsRequestsAndTheirLogIsUploaded() {
        startDiagnosticLogUploads()
        val info = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().applicationInfo
        // Marks the app debuggable for the console. The finally restores the flag, since this
        // ApplicationInfo object outlives the test.
        info.flags = info.flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        try {
            signIn()
            val cart = openWebCartFromTab().get()
            val client = shadowOf(webView).webViewClient
            // One request goes to another domain and one to the shop. The console keeps only the
            // shop's.
            client.shouldInterceptRequest(webView, webRequest("https://analytics.example.com/collect"))
            client.shouldInterceptRequest(webView, webRequest("http://localhost:8890/V2/ShoppingCart?shopId=1"))
            shadowOf(cart).clickMenuItem(com.torlanix.R.id.shoppingcart_debug_console)
            val console = cart.supportFragmentManager.findFragmentById(com.torlanix.R.id.shoppingcart_debug_console) as JalveTecFragment
            val log = cart.findViewById<android.widget.TextView>(com.torlanix.R.id.log)
            waitUntil("the console's log") { console.dialog?.visibility == android.view.View.VISIBLE && log.text.isNotEmpty() }
            // The shop's request only (the other domain's is dropped), uploaded to the diagnostic log as the web cart's log.
            assertEquals("(1 logs uploaded)\nGET http://localhost:8890/V2/ShoppingCart?shopId=1", log.text.toString())
            // The uploaded event carries the same log line under the "ShoppingCartV2" key.
            assertEquals("GET http://localhost:8890/V2/ShoppingCart?shopId=1", uploadedEvent("event-shoppingcart-webview-error")["ShoppingCartV2"]!!.asString)
        } finally {
            info.flags = info.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE.inv()
        }
    }

    @Test
    fun linePaysButtonsOpenTheAppOrItsStorePage() {
        signIn()
        val cart = openWebCartFromTab().get()
        val page = messages(fetch("/V2/ShoppingCart?shopId=1"))
        post(page.getValue("Get LINE Pay"))
        // The get-app button opens the pay app's store listing.
        assertEquals(Uri.parse("market://details?id=jp.naver.line.android"), shadowOf(cart).nextStartedActivity.data)
        // Without LINE on the phone its pay button opens nothing; with it, LINE.
        post(page.getValue("Pay with LINE Pay"))
        // With no matching app installed, the pay button starts nothing.
        assertEquals(null, shadowOf(cart).nextStartedActivity)
        val line = android.content.ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.SplashActivity")
        // Registers a launcher activity for the app's package, so the next tap finds it and starts
        // it.
        shadowOf(cart.packageManager).addActivityIfNotPresent(line)
        shadowOf(cart.packageManager).addIntentFilterForActivity(line, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        post(page.getValue("Pay with LINE Pay"))
        assertEquals(line, shadowOf(cart).nextStartedActivity.component)
    }

    /** Signed in with a skillet pair in the cart (2,560 TWD), taps the page's Google Pay button. */
    private fun payWithGooglePay(): ShoppingCartV2Activity {
        val member = signIn()
        server.state.products.carts["member:${member.memberId}"] = java.util.concurrent.CopyOnWriteArrayList(listOf(ProductState.CartItem(1001, 100101, 2)))
        val cart = openWebCartFromTab().get()
        // Only the Google Pay button's message is posted. What it starts depends on
        // WalletConstants.isReadyToPay.
        post(messages(fetch("/V2/ShoppingCart?shopId=1")).getValue("Pay with Google Pay"))
        return cart
    }

    /** What the page was answered last, as its onAppResult(callbackId, answer) call. */
    private fun answer(status: String): String {
        // Polls until the last evaluated script mentions the status, then returns that script.
        waitUntil("the page answered $status") { shadowOf(webView).lastEvaluatedJavascript?.contains(status) == true }
        return shadowOf(webView).lastEvaluatedJavascript
    }

    /** The Google Pay sheet that the checkout opened last (other screens it started aside), or null. */
    private fun googlePaySheet(cart: ShoppingCartV2Activity) = generateSequence { shadowOf(cart).nextStartedActivityForResult }
        .firstOrNull { it.intent.action == WalletConstants.ACTION_LOAD_PAYMENT_DATA }

    /** The Google Pay sheet that the checkout opened, answered as the test says. */
    private fun answerSheet(cart: ShoppingCartV2Activity, resultCode: Int, data: Intent? = null) {
        var sheet: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("the Google Pay sheet") { sheet = googlePaySheet(cart); sheet != null }
        // 2 × 1280 TWD is sent as "2560" here.
        assertEquals("2560", sheet!!.intent.getStringExtra("totalPrice"))
        assertEquals("TWD", sheet!!.intent.getStringExtra("currencyCode"))
        shadowOf(cart).receiveResult(sheet!!.intent, resultCode, data)
    }

    @After
    fun noGooglePay() {
        // A static flag, reset so later tests start without Google Pay.
        WalletConstants.isReadyToPay = false
    }

    @Test
    fun googlePayPaidOnTheWebCartAnswersThePageWithTapPaysPrimeAndCard() {
        WalletConstants.isReadyToPay = true
        val cart = payWithGooglePay()
        val paymentData = """{"paymentMethodData":{"type":"CARD","info":{"cardNetwork":"VISA","cardDetails":"4242"},"tokenizationData":{"type":"PAYMENT_GATEWAY","token":"tok_1"}}}"""
        answerSheet(cart, android.app.Activity.RESULT_OK, Intent().putExtra(PaymentData.EXTRA, paymentData))
        // Strips the onAppResult wrapper with the "googlePay" id to parse the answer object.
        val reply = JsonParser.parseString(answer("SUCCESS").substringAfter("onAppResult(\"googlePay\", ").removeSuffix(")")).asJsonObject
        assertEquals("SUCCESS", reply.get("status").asString)
        assertTrue(reply.getAsJsonObject("data").get("prime").asString.startsWith("prime_"))
        // The last four come from the payment data's cardDetails.
        assertEquals("4242", reply.getAsJsonObject("data").getAsJsonObject("cardInfo").get("lastfour").asString)
    }

    @Test
    fun googlePayCancelledFailedOrMissingAnswersThePageWithItsError() {
        // A phone without Google Pay (the wallet stand-in's default): no sheet, the page hears why.
        val cart = payWithGooglePay()
        // With isReadyToPay false, the page is answered ERROR_NO_CARD and no sheet starts.
        answer("ERROR_NO_CARD")
        assertEquals(null, googlePaySheet(cart))

        WalletConstants.isReadyToPay = true
        // Each attempt re-posts the button message from a fresh fetch of the page.
        post(messages(fetch("/V2/ShoppingCart?shopId=1")).getValue("Pay with Google Pay"))
        answerSheet(cart, android.app.Activity.RESULT_CANCELED)
        // A cancelled sheet is answered ERROR_PAY_CANCEL.
        answer("ERROR_PAY_CANCEL")

        // A sheet that fails, then a card that TapPay doesn't take: both fail the payment.
        post(messages(fetch("/V2/ShoppingCart?shopId=1")).getValue("Pay with Google Pay"))
        answerSheet(cart, WalletConstants.RESULT_ERROR)
        // A sheet that returns RESULT_ERROR is answered ERROR_PAY_ERROR.
        answer("ERROR_PAY_ERROR")
        post(messages(fetch("/V2/ShoppingCart?shopId=1")).getValue("Pay with Google Pay"))
        val discover = """{"paymentMethodData":{"info":{"cardNetwork":"DISCOVER","cardDetails":"1117"},"tokenizationData":{"token":"tok_2"}}}"""
        answerSheet(cart, android.app.Activity.RESULT_OK, Intent().putExtra(PaymentData.EXTRA, discover))
        // A DISCOVER card gets no prime, and the answer names the network as unsupported.
        assertTrue(answer("ERROR_NO_PRIME").contains("DISCOVER not supported"))
    }

    /**
     * Signed in with a skillet pair in the cart, taps the page's WeChat Pay button: the order is placed,
     * its pay page opens in the WeChat app, which returns to the shop's redirect page; the web view
     * goes on to the order's WeChat Pay return page, which the test posts. Gives the order's code.
     */
    private fun payWithWeChatPay(answer: Boolean?): Pair<ShoppingCartV2Activity, String> {
        val member = signIn()
        server.state.products.carts["member:${member.memberId}"] = java.util.concurrent.CopyOnWriteArrayList(listOf(ProductState.CartItem(1001, 100101, 2)))
        val cart = openWebCartFromTab().get()
        // Places the order as the page's pay button would, sending the server's pay type. The new
        // order is recorded with payType "WeChatPayHK".
        val placed = JsonParser.parseString(fetch("/V2/ShoppingCart/WeChatPay", post = true, body = """{"Data":${WebCartEndpoints.WECHAT_PAY_TYPE}}""")).asJsonObject
        val code = placed.getAsJsonObject("Data").get("OrderCode").asString
        assertEquals("WeChatPayHK", server.state.cart.orders.single { it.code == code }.payType)
        val payUrl = placed.get("Url").asString
        val client = shadowOf(webView).webViewClient
        // The pay URL is taken over by the app and opened as ACTION_VIEW in a new task, not in the
        // web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, webRequest(payUrl)))
        val weChat = shadowOf(cart).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, weChat.action)
        assertEquals(payUrl, weChat.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, weChat.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // null leaves the server's default outcome for this order; true or false sets it.
        answer?.let { server.state.webCart.weChatPay[code] = it }
        // Requesting the pay URL's redirect_url moves the web view on to the order's return page.
        client.shouldInterceptRequest(webView, webRequest(Uri.parse(payUrl).getQueryParameter("redirect_url")!!))
        waitUntil("the WeChat Pay return page") { shadowOf(webView).lastLoadedUrl.contains("/WechatPayHK/Return?orderCode=$code") }
        // The return page is fetched by its path and query from the local server, and its onload
        // message is posted.
        post(messages(fetch(Uri.parse(shadowOf(webView).lastLoadedUrl).let { "${it.path}?${it.query}" })).getValue("onload"))
        return cart to code
    }

    @Test
    fun weChatPayPaidGoesOnToTheOrdersPage() {
        val (_, code) = payWithWeChatPay(answer = true)
        // A paid order moves the web view to the order's Complete page.
        waitUntil("the order's page") { shadowOf(webView).lastLoadedUrl.endsWith("/V2/ShoppingCart/Complete/$code") }
    }

    @Test
    fun weChatPayCancelledAsksBeforeLeavingAndRefusedGoesBackToTheCart() {
        // The stand-in's default: the payer cancelled in the WeChat app; back asks before leaving for the order list.
        val (cart, code) = payWithWeChatPay(answer = null)
        val returnPage = shadowOf(webView).lastLoadedUrl
        // On the return page, back asks with pay_ready_back_press_msg instead of leaving.
        @Suppress("DEPRECATION") cart.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals(cart.getString(app.shoppingcart.registration.StringResourceIds.pay_ready_back_press_msg), message)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button keeps the return page loaded and the activity open.
        assertEquals(returnPage, shadowOf(webView).lastLoadedUrl)
        assertTrue(!cart.isFinishing)
        // Its OK leaves for the member's order list.
        @Suppress("DEPRECATION") cart.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button replaces the content with the member's order list.
        waitUntil("the order list") { cart.supportFragmentManager.findFragmentById(android.R.id.content) is com.torlanix.mytrades.MyTradesOrderFragment }

        // WeChat Pay refused: back goes to the cart page, not into the payment again.
        server.state.webCart.weChatPay[code] = false
        post(messages(fetch(Uri.parse(returnPage).let { "${it.path}?${it.query}" })).getValue("onload"))
        @Suppress("DEPRECATION") cart.onBackPressed()
        // After a refusal, back loads the cart page and keeps the activity open.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/V2/ShoppingCart?shopId=1"))
        assertTrue(!cart.isFinishing)
    }
}
