/*
 * Tests the web checkout that the cart's next step opens when the server turns it on. A
 * WebViewContentActivity hosting TaiwanPayReadyFragment loads the shop's pay page. Robolectric
 * runs no page script, so the tests call the fragment's onClickPaymentButton with the JSON the
 * page would pass. They also call the WebViewClient callbacks by hand and answer activities
 * started for a result. openWebCheckout sets the shared webView and page fields, so every test
 * must call it first.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import analytics.Analytics
import app.handlers.CmsResourceIds
import app.navigation.NavigationTab
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ProductState
import testing.ShopTest
import testing.shownAlert
import testing.startDiagnosticLogUploads

/** The web checkout: the shop's checkout page where the app profile turns it on, paid on the device where the page asks. */
@RunWith(RobolectricTestRunner::class)
class PayReadyTest : ShopTest() {
    /**
     * lateinit, so it is set by openWebCheckout; reading it before that throws.
     */
    private lateinit var webView: WebView
    private lateinit var page: TaiwanPayReadyFragment

    /** Signed in with two plate sets in the cart, the web checkout on: the Cart tab's cart, then its next step. */
    private fun openWebCheckout(): WebViewContentActivity {
        startDiagnosticLogUploads()
        // Sign in before seeding: the cart key uses the member id.
        val member = signIn()
        server.state.products.carts["member:${member.memberId}"] = java.util.concurrent.CopyOnWriteArrayList(listOf(ProductState.CartItem(1003, 100301, 2)))
        // Set before the welcome flow runs, since that flow reads it through the app profile.
        // MainActivity is built only after welcome has started its next screen.
        server.state.webCart.checkoutEnabled = true
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        waitUntil("the main screen") { shadowOf(welcome).nextStartedActivity != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Next step becomes enabled once the cart has loaded, so this doubles as the wait for the
        // cart.
        waitUntil("the cart") { cart.findViewById<Button>(R.id.shoppingcart_next_step).isEnabled }
        cart.findViewById<Button>(R.id.shoppingcart_next_step).performClick()
        val web = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        // The cast fails if the content frame holds any other fragment, which checks which
        // checkout the flag chose.
        page = web.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as TaiwanPayReadyFragment
        webView = page.getWebView()!!
        // The URL is the assertion message, so a mismatch shows what was loaded. The pattern
        // allows a hex-and-dash k and requires shopId=1.
        assertTrue(shadowOf(webView).lastLoadedUrl, Regex("http://localhost:8890/Pay\\?k=[-0-9a-f]+&shopId=1").matches(shadowOf(webView).lastLoadedUrl))
        return web
    }

    @Test
    fun theCheckoutPagesGooglePayPaysOnTheDeviceAndGivesThePageItsPrime() {
        val web = openWebCheckout()
        // Pages never load here, so page start is signalled by hand. The step tab shows on the pay
        // page.
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.cl_shoppingcart_step_tab).visibility)

        // The page's total 1720 is passed on as a Double, so the sheet's totalPrice extra reads
        // "1720.0".
        page.onClickPaymentButton("""{"ShoppingCartV2":{"TotalPayment":1720}}""", "GooglePay")
        val sheet = shadowOf(web).nextStartedActivityForResult
        assertEquals(WalletConstants.ACTION_LOAD_PAYMENT_DATA, sheet.intent.action)
        assertEquals("1720.0", sheet.intent.getStringExtra("totalPrice"))
        val paymentData = """{"paymentMethodData":{"info":{"cardNetwork":"VISA","cardDetails":"4242"},"tokenizationData":{"token":"tok_9"}}}"""
        // A successful sheet result carries the payment JSON. The page then gets a prime and the
        // card's last four, taken from cardDetails "4242".
        shadowOf(web).receiveResult(sheet.intent, android.app.Activity.RESULT_OK, Intent().putExtra(PaymentData.EXTRA, paymentData))
        waitUntil("the page's prime") { shadowOf(webView).lastEvaluatedJavascript?.contains("\"prime\":\"prime_") == true }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"lastFour\":\"4242\""))

        // A failed sheet offers to try again.
        page.onClickPaymentButton("""{"ShoppingCartV2":{"TotalPayment":1720}}""", "GooglePay")
        // RESULT_ERROR with no data brings a retry dialog, and its positive button opens the sheet
        // again.
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, WalletConstants.RESULT_ERROR, null)
        shownAlert("the retry").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sheet again") { shadowOf(web).nextStartedActivityForResult?.intent?.action == WalletConstants.ACTION_LOAD_PAYMENT_DATA }
    }

    @Test
    fun easyWalletPaysInItsAppAndItsReturnLoadsOnThePage() {
        openWebCheckout()
        val returnUrl = "http://localhost:8890/Pay/EasyWallet/Return"
        // The page's JSON names the wallet's payment URL, which opens outside the app, and the
        // return URL.
        page.onClickPaymentButton("""{"EasyWallet":{"PaymentUrl":"https://easywallet.example/pay?k=1","ReturnUrl":"$returnUrl"}}""", "EasyWallet")
        assertEquals(Uri.parse("https://easywallet.example/pay?k=1"), shadowOf(page.requireActivity()).nextStartedActivity.data)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$returnUrl?status=paid"))
        assertEquals("$returnUrl?status=paid", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aPaidOrdersPageReportsThePaymentOnceAndBackAsksBeforeLeavingForHome() {
        val web = openWebCheckout()
        val finish = "http://localhost:8890/Pay/Finish?orderCode=TG100001"
        // The order code is set as a cookie on the finish URL before the page starts.
        CookieManager.getInstance().setCookie(finish, "TradesOrderCode=TG100001")
        val client = shadowOf(webView).webViewClient
        // Starting the finish page twice reports the payment event once, with the cookie's order
        // code. The step tab is hidden on it.
        client.onPageStarted(webView, finish, null)
        client.onPageStarted(webView, finish, null)
        assertEquals(listOf("TG100001"), Analytics.instance.events.filter { it.name == "payment" }.map { it.params["order_id"] })
        assertEquals(View.GONE, web.findViewById<View>(R.id.cl_shoppingcart_step_tab).visibility)

        // A history entry is pushed so the back press is not simply a web back step. Back asks
        // first, and its positive button starts MainActivity and finishes this screen.
        shadowOf(webView).pushEntryToHistory(finish)
        web.onBackPressed()
        shownAlert("the question").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("home") { shadowOf(web).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(web.isFinishing)
    }
}
