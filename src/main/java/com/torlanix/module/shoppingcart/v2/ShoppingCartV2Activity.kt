package com.torlanix.module.shoppingcart.v2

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
import logging.EventLogger
import shoppingcart.webview.handler.AppLaunchHandler
import shoppingcart.webview.handler.MarketLinkHandler
import webcontroller.WebViewController
import webclient.NyWebViewClient

/**
 * The web shopping cart: the shop's cart and checkout page in a web view, whose JS events (add to
 * cart, checkout, cart items and sync, clear, purchase, products, pay apps) reach the cart's
 * receivers. Leaving it refreshes the app's cart count, which the page may have changed.
 */
class ShoppingCartV2Activity : NyBaseActionBarActivity() {
    val webController = WebViewController()

    /** What the page's handlers log (a purchase reported, ...). */
    val logger = EventLogger("ShoppingCartV2")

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
            ),
        )
        webController.setWebViewClient(NyWebViewClient(this))
        webController.loadUrl(cartUrl())
    }

    /** The shop's cart page, from where the order comes ([ShoppingCartV2Arg]'s orderFrom). */
    private fun cartUrl(): String {
        val orderFrom = intent.extras?.getString("orderFrom").orEmpty()
        return "${AppConfig.webHost().trimEnd('/')}/V2/ShoppingCart?shopId=${AppConfig.getShopId()}" +
            if (orderFrom.isEmpty()) "" else "&orderFrom=$orderFrom"
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!webController.goBack()) super.onBackPressed()
    }

    override fun onDestroy() {
        ShoppingCartCountHelper.refreshShoppingCartCount(null)
        super.onDestroy()
    }
}
