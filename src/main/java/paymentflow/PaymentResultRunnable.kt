/*
 * Turns Google Pay's payment data into a prime and reports the outcome to the checkout page. run
 * asks the pay client for the prime. On success it builds a JSON object and calls the page's
 * script function with it, and on failure it shows the message in a dialog. Both paths call
 * onPageLoaded, so the screen's loading state ends whichever way the prime request goes.
 */
package paymentflow

import alipay.GooglePayFlow
import alipay.PaymentType
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import json.JsonSerializers
import tappaycard.TapPayCardInfo
import tappaylistener.PrimeFailureListener
import tappaylistener.PrimeSuccessListener
import ui.dialog.DialogUtils

/**
 * Google Pay paid on the web checkout: TapPay's prime for its payment data goes to the page
 * (onAppPayResult, with the pay process), which pays the order; a prime refused says why.
 */
class PaymentResultRunnable(
    private val fragment: TaiwanPayReadyFragment,
    private val data: PaymentData?,
    private val paymentType: PaymentType?,
) : Runnable {
    override fun run() {
        // Nothing happens if the fragment has left its activity by the time the runnable runs.
        val activity = fragment.activity ?: return
        GooglePayFlow.client(activity).getPrime(
            data,
            object : PrimeSuccessListener {
                override fun onSuccess(prime: String?, cardInfo: TapPayCardInfo) {
                    // These keys are the names the page's script reads; payProcessData is echoed
                    // back from the stored state so the page gets the process it started.
                    val result = mapOf(
                        "paymentType" to paymentType?.name, "prime" to prime, "lastFour" to cardInfo.last4,
                        "payProcessData" to fragment.payProcessState.data.payProcessData,
                    )
                    fragment.getWebView()?.evaluateJavascript("onAppPayResult(${JsonSerializers.gson.toJson(result)})", null)
                    fragment.onPageLoaded()
                }
            },
            object : PrimeFailureListener {
                override fun onFailure(status: Int, message: String) {
                    // As on success, loading ends first; only the message is shown, never the
                    // failure status.
                    fragment.onPageLoaded()
                    DialogUtils.showMessageDialog(activity, message, null)
                }
            },
        )
    }
}
