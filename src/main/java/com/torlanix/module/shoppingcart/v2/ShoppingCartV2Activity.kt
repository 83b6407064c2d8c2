/*
 * Hosts the web shopping cart in one WebView and wires the page to the app. A single
 * WebViewController owns the view; onCreate attaches it, registers the JS event receivers, the
 * WeChat Pay URL overrider and request listeners, and the web client, then loads the cart page.
 * Every page request is recorded into debugLog, which the debug console fragment reads in a
 * debuggable build. Google Pay results come back through onActivityResult into googlePayResult,
 * and back presses go first to the WeChat Pay check, then to the page's history.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import android.os.Bundle
import android.webkit.WebView
import app.cart.events.AddToCartBridge
import app.cart.events.AddToCartEventReceiver
import app.cart.events.BeginCheckoutBridge
import app.cart.events.CartClearReceiver
import app.cart.events.CartItemsReceiver
import app.cart.events.CartSyncReceiver
import app.cart.events.CheckoutEventReceiver
import app.cart.events.ProductEventReceiver
import app.cart.events.PurchaseBridge
import app.cart.events.PurchaseEventReceiver
import app.helper.ShoppingCartCountHelper
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.module.shoppingcart.v2.debug.JalveTecFragment
import config.FeatureFlags
import debuglog.DebugLog
import debuglog.LogSink
import jalvetec.CartLogSink
import jalvetec.CookieDomainLogFilter
import webrequest.OnWebRequestListener
import webevent.EventScope
import com.torlanix.base.config.AppConfig
import googlepay.GooglePayBridge
import googlepay.GooglePayResultHolder
import logging.EventLogger
import shoppingcart.webview.handler.AppLaunchHandler
import shoppingcart.webview.handler.CurrencyRateHandler
import shoppingcart.webview.handler.MarketLinkHandler
import tappay.GooglePayClient
import ui.BackPressHandler
import ui.WeChatPayProcessor
import webcontroller.WebViewController
import webclient.NyWebViewClient

/**
 * The web shopping cart: the shop's cart and checkout page in a web view, whose JS events (add to
 * cart, checkout, cart items and sync, clear, purchase, products, pay apps, Google Pay, WeChat Pay, exchange rates) reach the cart's
 * receivers. Leaving it refreshes the app's cart count, which the page may have changed.
 */
class ShoppingCartV2Activity : NyBaseActionBarActivity() {
    /**
     * The one owner of the WebView: event handlers, URL overriders, request listeners and the
     * client are all registered through it, and the back-press and WeChat Pay helpers reach the
     * view only through it.
     */
    val webController = WebViewController()

    /** What the page's handlers log (a purchase reported, ...). */
    val logger = EventLogger("ShoppingCartV2")

    /** The Google Pay checkout waiting for its payment sheet's result. */
    val googlePayResult = GooglePayResultHolder()

    /** WeChat Pay: its pay page opens in the WeChat app, and its return pages tell where the payment left the order. */
    val weChatPay = WeChatPayProcessor(this)

    /**
     * The cart's debug log: the page's requests (of the shop's domains; its main pages uploaded to
     * the diagnostic log by CartLogSink in a debuggable build), which the debug console shows.
     */
    val debugLog = LogSink()

    /** Asks before a back press leaves a WeChat Pay return page. */
    private val weChatPayBack = BackPressHandler(
        { webController.getWebView()?.url.orEmpty() }, weChatPay, webController::loadUrl, { webController.getWebView()?.clearHistory() },
    )

    /**
     * Order matters here: the view is attached before anything is registered on the controller,
     * and loadUrl comes only after every handler, listener and log filter is in place, so the
     * first page load already meets all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webController.attach(webView)
        // The activity's title follows the page's title for as long as the activity lives.
        webController.title.observe(this) { title = it }
        webController.addEventHandlers(
            listOf(
                AddToCartBridge(), AddToCartEventReceiver(), BeginCheckoutBridge(this), CartClearReceiver(), CartItemsReceiver(),
                CartSyncReceiver(this), CheckoutEventReceiver(), ProductEventReceiver(), PurchaseBridge(),
                PurchaseEventReceiver(this, logger), AppLaunchHandler(this), MarketLinkHandler(this),
                GooglePayBridge(this, googlePayResult), weChatPay.receiver, CurrencyRateHandler(config.ApiClient(this)),
            ),
        )
        // WeChat Pay takes part both in URL loading, through its overrider, and in plain requests,
        // through its pay-finish listener, besides its JS receiver in the list above.
        webController.addUrlOverrider(weChatPay.urlOverrider)
        webController.addRequestListener(weChatPay.payFinishRequestListener)
        // Both filters go on debugLog before the recording listener below is added and before the
        // first load, so every recorded request passes through them.
        debugLog.addFilter(CookieDomainLogFilter(listOf(Uri.parse(AppConfig.webHost()).host.orEmpty())))
        debugLog.addFilter(CartLogSink(this, debugLog))
        webController.addRequestListener(object : OnWebRequestListener {
            override fun onRequest(scope: EventScope, request: WebResourceRequest?) {
                // Requests that are not for the main frame are recorded with the third flag set;
                // the console treats those as silent and takes its shown URL only from main-frame
                // requests.
                request?.let { debugLog.record(DebugLog.Request(it.url.toString(), it.method, !it.isForMainFrame)) }
            }
        })
        webController.setWebViewClient(NyWebViewClient(this))
        // For example, with a web host ending in "/", shop id 12 and no orderFrom extra, the
        // trailing slash is trimmed and the path "/V2/ShoppingCart?shopId=12" is added.
        webController.loadUrl(cartUrl())
        // A debuggable build has the debug console over the page (the menu's "Debug log" opens it).
        if (FeatureFlags.isEnabled()) {
            addContentView(FrameLayout(this).apply { id = R.id.shoppingcart_debug_console }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // After recreation the fragment manager restores the console itself, so it is added
            // only on a fresh start; commitNow makes it findable by the CONSOLE tag before any
            // menu press.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.shoppingcart_debug_console, JalveTecFragment(), CONSOLE).commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu item reuses the console container's id, which onOptionsItemSelected below
        // matches on.
        if (FeatureFlags.isEnabled()) menu.add(Menu.NONE, R.id.shoppingcart_debug_console, Menu.NONE, R.string.shoppingcart_debug_log)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item goes to the base activity; this one shows the console if it was added
        // under CONSOLE.
        if (item.itemId != R.id.shoppingcart_debug_console) return super.onOptionsItemSelected(item)
        (supportFragmentManager.findFragmentByTag(CONSOLE) as? JalveTecFragment)?.show()
        return true
    }

    /** The shop's cart page, from where the order comes ([ShoppingCartV2Arg]'s orderFrom). */
    private fun cartUrl(): String {
        // A missing extra and an empty one both leave the orderFrom parameter out of the URL.
        val orderFrom = intent.extras?.getString("orderFrom").orEmpty()
        return "${AppConfig.webHost().trimEnd('/')}/V2/ShoppingCart?shopId=${AppConfig.getShopId()}" +
            if (orderFrom.isEmpty()) "" else "&orderFrom=$orderFrom"
    }

    /** Hands the Google Pay sheet's result (paid, cancelled or failed) to the waiting checkout. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google Pay request code is forwarded; any other result goes to the base class
        // alone.
        if (requestCode == GooglePayClient.LOAD_PAYMENT_DATA_REQUEST_CODE) googlePayResult.deliver(resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The WeChat Pay check runs first; the page's own history is tried only if that check does
        // not take the press, and the activity closes only when neither does.
        if (!weChatPayBack.consumesBack() && !webController.goBack()) super.onBackPressed()
    }

    private companion object {
        /**
         * The tag the console fragment is added under in onCreate and looked up by when its menu
         * item is chosen.
         */
        const val CONSOLE = "debug-console"
    }

    override fun onDestroy() {
        // The count is refreshed every time the activity is destroyed, before the base class tears
        // down.
        ShoppingCartCountHelper.refreshShoppingCartCount(null)
        super.onDestroy()
    }
}
