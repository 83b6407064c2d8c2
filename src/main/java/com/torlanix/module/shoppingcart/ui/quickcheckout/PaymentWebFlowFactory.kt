/*
 * Picks a PaymentUrlAction for each address a payment WebView goes to, checking in order for a
 * non-web scheme, the cancel path and the cart path, then falling back to the caller's flow.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import callbacks.QuickCheckoutCallbacks
import com.torlanix.utils.AppUtils

/** What a web payment page's address asks the app to do. */
fun interface PaymentUrlAction {
    fun handle(activity: Activity?, fragment: Fragment, webView: WebView, url: String)
}

/**
 * Routes the addresses a web payment page goes to: a pay app's link opens that app, the shop's cart
 * finishes the checkout there, a cancelled payment is cancelled; the payment flow's own handler
 * (getPaymentWebFlow) takes the rest, and null lets the page load it.
 */
class PaymentWebFlowFactory {
    fun route(
        paymentFlowListener: QuickCheckoutCallbacks,
        url: String,
        getPaymentWebFlow: (() -> PaymentUrlAction?)?,
    ): PaymentUrlAction? {
        val uri = Uri.parse(url)
        val path = uri.path.orEmpty()
        return when {
            // An address with no scheme falls through. One with a custom scheme goes to the app
            // even if its path would match a case below.
            uri.scheme != null && uri.scheme != "http" && uri.scheme != "https" ->
                PaymentUrlAction { activity, _, _, link -> activity?.let { AppUtils.openUrl(it, link, false) } }
            // Uses contains, so any path holding /Pay/Cancel in any letter case matches; the cart
            // path must match as a whole, ignoring case.
            path.contains("/Pay/Cancel", ignoreCase = true) -> PaymentUrlAction { _, _, _, _ -> paymentFlowListener.onCheckoutCancelled() }
            path.equals("/V2/ShoppingCart", ignoreCase = true) -> PaymentUrlAction { _, _, _, link -> paymentFlowListener.finishCheckoutWithUrl(link) }
            else -> getPaymentWebFlow?.invoke()
        }
    }
}
