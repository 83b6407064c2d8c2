/*
 * Connects a checkout web page to two native payment types. Google Pay is started directly, using
 * the order total read from the process data JSON. EasyWallet is built from the same data and
 * driven through the page's URLs. startPayment stores the data and creates paymentFlow. The web
 * view client then routes each URL through PaymentWebFlowFactory, which can ask the EasyWallet
 * flow for a URL handler. onActivityResult hands activity results to that same flow, so both
 * depend on startPayment having run first. Pressing back on a finish page asks for confirmation
 * before leaving.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.handlers.StringResources
import app.shoppingcart.registration.StringResourceIds
import alipay.PaymentFlow
import alipay.PaymentFlowFactory
import alipay.PaymentType
import alipay.PaymentWebFlow
import api.ApiClient
import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.utils.LogUtils
import paymentflow.BackToHomeClickListener
import paymentflow.CancelClickListener
import paymentflow.PayProcessState
import paymentflow.PaymentFlowListener
import paymentflow.PaymentResultRunnable
import com.torlanix.module.shoppingcart.ui.quickcheckout.PaymentWebFlowFactory
import paymentflow.RetryClickListener
import brivanor.CameraRationaleCancelAction
import ui.dialog.DialogUtils
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONObject

class TaiwanPayReadyFragment : PayReadyFragment() {

    /**
     * Created on first access; startPayment writes the raw process data string into it.
     */
    val payProcessState: PayProcessState by lazy { PayProcessState() }
    private var paymentFlow: PaymentFlow? = null

    override fun getCheckoutUrl(): String = "/Pay?k="

    /**
     * Starts the Google Pay or EasyWallet flow for the given payment type
     */
    override fun startPayment(payProcessDataStr: String, paymentType: String) {
        // The data is stored before the type check, so it is kept even when neither branch
        // matches.
        payProcessState.data.payProcessData = payProcessDataStr
        if (paymentType == PaymentType.GooglePay.toString()) {
            paymentFlow = PaymentFlowFactory(requireContext()).create(PaymentType.GooglePay)
            // For {"ShoppingCartV2":{"TotalPayment":120.5}} this yields "120.5", and the
            // BigDecimal below becomes 120.5.
            val price = getPriceFromPayProcessDataStr(payProcessDataStr)
            val priceValue = BigDecimal(price)
            paymentFlow?.pay(ApiClient(requireContext()).create(), priceValue)
        } else if (paymentType == PaymentType.EasyWallet.toString()) {
            // Empty data skips creation, so paymentFlow keeps whatever flow it held before.
            if (payProcessDataStr.isNotEmpty()) {
                // A null context sets paymentFlow to null. Only the EasyWallet flow gets a
                // PaymentFlowListener attached.
                paymentFlow = context?.let { PaymentFlowFactory(it, payProcessDataStr).create(PaymentType.EasyWallet) }
                paymentFlow?.setListener(PaymentFlowListener(this))
            }
        }
    }

    /**
     * A missing "ShoppingCartV2" object or "TotalPayment" value, or malformed JSON, throws
     * JSONException, which this method does not catch.
     */
    private fun getPriceFromPayProcessDataStr(payProcessDataStr: String): String {
        val payInfoJObj = JSONObject(payProcessDataStr).getJSONObject("ShoppingCartV2")
        return payInfoJObj.getDouble("TotalPayment").toString()
    }

    override fun createWebViewClient(): WebViewClient {
        return PayReadyWebViewClient()
    }

    inner class PayReadyWebViewClient : ControlsWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            onPageLoaded()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            handlePageUrl(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda returns a handler only while paymentFlow is a PaymentWebFlow. Otherwise
            // it yields null and the factory routes the URL on its own.
            val action =
                PaymentWebFlowFactory().route(
                    paymentFlowListener = listener,
                    url = url,
                    getPaymentWebFlow = { (paymentFlow as? PaymentWebFlow)?.getUrlHandler(url) }
                )
            if (action != null) {
                // An exception from the action is swallowed and the URL falls through to the
                // default loading below.
                try {
                    action.handle(activity, fragment = this@TaiwanPayReadyFragment, view, url)
                    return true
                } catch (_: Exception) {
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun handleBackPressed(): Boolean {
        val url = webView?.url
        // The first check is case-sensitive, and the nested one is case-insensitive. For
        // ".../Choose/Pay/Finish", both lowercase checks match and back falls to the default
        // handling. For ".../Pay/Finish" alone, the dialog is shown and the press is consumed.
        if (url != null && url.contains("/Pay/Finish")) {
            val urlLowerCase = url.lowercase(Locale.getDefault())
            if (urlLowerCase.contains("/choose") && urlLowerCase.contains("/pay/finish")) {
                // Finish page of the choose flow: use the default back handling
            } else {
                val builderTLA = AlertDialogFragment.Builder(requireActivity())
                builderTLA.setMessage(StringResourceIds.PayReady_msg)
                builderTLA.setPositiveButton(StringResourceIds.PayReady_backToHome, BackToHomeClickListener(this))
                builderTLA.setNegativeButton(StringResources.cancel, CancelClickListener())
                builderTLA.show()
                return true
            }
        }
        return super.handleBackPressed()
    }

    /**
     * If no payment flow has been started, the result is passed only to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        paymentFlow?.handleActivityResult(requestCode, resultCode, intent, object : PaymentFlow.ResultCallback {
            // Offers a retry through RetryClickListener, or dismissal through
            // CameraRationaleCancelAction.
            override fun onError(msg: String) {
                LogUtils.logStackTrace()
                DialogUtils.showDialog(
                    context,
                    null,
                    context?.getString(StringResourceIds.shoppingcart_google_pay_not_available),
                    context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_positive_title),
                    RetryClickListener(this@TaiwanPayReadyFragment),
                    context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_negative_title),
                    CameraRationaleCancelAction(),
                    false
                )
            }

            // Loading is shown before the result is posted, so it appears while
            // PaymentResultRunnable is queued.
            override fun onSuccess(data: PaymentData?) {
                showLoading()
                onGoogleResultOk(data, paymentFlow?.paymentType)
            }
        })
    }

    /**
     * Hands the Google Pay result to the UI thread
     */
    private fun onGoogleResultOk(data: PaymentData?, paymentType: PaymentType?) {
        // When the fragment has no activity, the runnable is not posted at all.
        activity?.runOnUiThread(
            PaymentResultRunnable(
                this, data, paymentType
            )
        )
    }
}
