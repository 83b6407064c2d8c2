package com.torlanix.module.shoppingcart.v2

import android.content.Intent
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
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.AppConfig
import googlepay.GooglePayBridge
import googlepay.GooglePayResultHolder
import logging.EventLogger
import shoppingcart.webview.handler.AppLaunchHandler
import shoppingcart.webview.handler.MarketLinkHandler
import tappay.GooglePayClient
import ui.BackPressHandler
import ui.WeChatPayProcessor
import webcontroller.WebViewController
import webclient.NyWebViewClient

/**
 * The web shopping cart: the shop's cart and checkout page in a web view, whose JS events (add to
 * cart, checkout, cart items and sync, clear, purchase, products, pay apps, Google Pay, WeChat Pay) reach the cart's
 * receivers. Leaving it refreshes the app's cart count, which the page may have changed.
 */
class ShoppingCartV2Activity : NyBaseActionBarActivity() {
    val webController = WebViewController()

    /** What the page's handlers log (a purchase reported, ...). */
    val logger = EventLogger("ShoppingCartV2")

    /** The Google Pay checkout waiting for its payment sheet's result. */
    val googlePayResult = GooglePayResultHolder()

    /** WeChat Pay: its pay page opens in the WeChat app, and its return pages tell where the payment left the order. */
    val weChatPay = WeChatPayProcessor(this)

    /** Asks before a back press leaves a WeChat Pay return page. */
    private val weChatPayBack = BackPressHandler(
        { webController.getWebView()?.url.orEmpty() }, weChatPay, webController::loadUrl, { webController.getWebView()?.clearHistory() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webController.attach(webView)
        webController.title.observe(this) { title = it }
        webController.addEventHandlers(
            listOf(
                AddToCartBridge(), AddToCartEventReceiver(), BeginCheckoutBridge(this), CartClearReceiver(), CartItemsReceiver(),
                CartSyncReceiver(this), CheckoutEventReceiver(), ProductEventReceiver(), PurchaseBridge(),
                PurchaseEventReceiver(this, logger), AppLaunchHandler(this), MarketLinkHandler(this),
                GooglePayBridge(this, googlePayResult), weChatPay.receiver,
            ),
        )
        webController.addUrlOverrider(weChatPay.urlOverrider)
        webController.addRequestListener(weChatPay.payFinishRequestListener)
        webController.setWebViewClient(NyWebViewClient(this))
        webController.loadUrl(cartUrl())
    }

    /** The shop's cart page, from where the order comes ([ShoppingCartV2Arg]'s orderFrom). */
    private fun cartUrl(): String {
        val orderFrom = intent.extras?.getString("orderFrom").orEmpty()
        return "${AppConfig.webHost().trimEnd('/')}/V2/ShoppingCart?shopId=${AppConfig.getShopId()}" +
            if (orderFrom.isEmpty()) "" else "&orderFrom=$orderFrom"
    }

    /** Hands the Google Pay sheet's result (paid, cancelled or failed) to the waiting checkout. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GooglePayClient.LOAD_PAYMENT_DATA_REQUEST_CODE) googlePayResult.deliver(resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!weChatPayBack.consumesBack() && !webController.goBack()) super.onBackPressed()
    }

    override fun onDestroy() {
        ShoppingCartCountHelper.refreshShoppingCartCount(null)
        super.onDestroy()
    }
}
