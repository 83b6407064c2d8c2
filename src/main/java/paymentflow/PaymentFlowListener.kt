/*
 * Routes the quick checkout callbacks to the pay-ready fragment's web view or activity. Each call
 * is skipped quietly when that view or activity is already gone.
 */
package paymentflow

import callbacks.QuickCheckoutCallbacks
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment

/** A device payment's end on the web checkout: its page loads the address it ended at; cancelled, the checkout page again. */
class PaymentFlowListener(private val fragment: TaiwanPayReadyFragment) : QuickCheckoutCallbacks {
    override fun onCheckoutCancelled() {
        fragment.getWebView()?.reload()
    }

    /**
     * Ends the whole screen rather than loading another page in it.
     */
    override fun finishCheckout() {
        fragment.activity?.finish()
    }

    override fun finishCheckoutWithUrl(url: String) {
        fragment.getWebView()?.loadUrl(url)
    }
}
