/*
 * Models the on-device payments that web checkout starts. The factory picks a flow by type, and
 * the flow's pay call or its constructor starts the payment. The result comes back through
 * handleActivityResult to a ResultCallback, or for web flows through getUrlHandler matching a page
 * address. The base methods do nothing, so a flow overrides only the steps it uses.
 */
package alipay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import callbacks.QuickCheckoutCallbacks
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.quickcheckout.PaymentUrlAction
import org.json.JSONObject
import tappay.AuthMethod
import tappay.CardType
import tappay.ConsumerSettings
import tappay.GooglePayClient
import tappay.GooglePayMerchant
import tappay.ServerType
import tappay.TapPaySetup
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import java.math.BigDecimal

/** The payments the web checkout starts on the device. */
enum class PaymentType { GooglePay, EasyWallet }

/** A payment the web checkout's page starts on the device; its result comes back as an activity result or a page address. */
abstract class PaymentFlow(val paymentType: PaymentType) {
    interface ResultCallback {
        fun onError(msg: String)

        fun onSuccess(data: PaymentData?)
    }

    open fun pay(client: currency.ApiClient, price: BigDecimal) = Unit

    open fun setListener(listener: QuickCheckoutCallbacks) = Unit

    open fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, callback: ResultCallback) = Unit
}

/** A payment that ends at an address of the shop's page, which [getUrlHandler] takes. */
abstract class PaymentWebFlow(paymentType: PaymentType) : PaymentFlow(paymentType) {
    abstract fun getUrlHandler(url: String): PaymentUrlAction?
}

/**
 * payProcessData only matters for Easy Wallet; left at its empty default, creating Easy Wallet
 * throws.
 */
class PaymentFlowFactory(private val context: Context, private val payProcessData: String = "") {
    fun create(type: PaymentType): PaymentFlow = when (type) {
        // Needs context to be an Activity; any other Context fails the cast with
        // ClassCastException.
        PaymentType.GooglePay -> GooglePayFlow(context as Activity)
        // Easy Wallet opens its app during construction, so creating the flow already begins the
        // payment.
        PaymentType.EasyWallet -> EasyWalletFlow(context, payProcessData)
    }
}

/** Google Pay through TapPay: the payment sheet for the price, its payment data handed back (then a prime, PaymentResultRunnable). */
class GooglePayFlow(private val activity: Activity) : PaymentFlow(PaymentType.GooglePay) {
    override fun pay(client: currency.ApiClient, price: BigDecimal) {
        // Requests the sheet with a final total: a price of 120.50 is sent as the text "120.50" in
        // the client's currency code.
        client(activity).requestPayment(
            TransactionInfo.newBuilder().setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(price.toString()).setCurrencyCode(client.currencyCode).build(),
        )
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, callback: ResultCallback) {
        // Results for other request codes are left untouched, and a user cancel reports nothing.
        if (requestCode != GooglePayClient.LOAD_PAYMENT_DATA_REQUEST_CODE) return
        when (resultCode) {
            Activity.RESULT_OK -> callback.onSuccess(PaymentData.getFromIntent(intent))
            Activity.RESULT_CANCELED -> Unit
            else -> callback.onError("Google Pay failed: result $resultCode")
        }
    }

    companion object {
        /** TapPay's Google Pay client of the shop's TapPay app, for the cards the shop takes. */
        fun client(activity: Activity): GooglePayClient {
            // TapPay is set up on every call when a config with an app id exists, against sandbox
            // or production as AppConfig says; otherwise the client is built without that setup.
            AppConfig.tapPayConfig()?.let { config ->
                config.appId()?.let { TapPaySetup.initInstance(it, activity, config.appKey(), if (AppConfig.isSandbox()) ServerType.Sandbox else ServerType.Production) }
            }
            val merchant = GooglePayMerchant().apply {
                // Only these four networks and 3-D Secure cryptograms are offered to the sheet.
                supportedNetworks = arrayOf(CardType.Visa, CardType.MasterCard, CardType.JCB, CardType.AmericanExpress)
                supportedAuthMethods = arrayOf(AuthMethod.Cryptogram3DS)
            }
            return GooglePayClient(activity, merchant, ConsumerSettings())
        }
    }
}

/**
 * Easy Wallet: its app opens the payment address of the page's pay process data
 * ({"EasyWallet":{"PaymentUrl","ReturnUrl"}}); its return address goes to the listener.
 */
class EasyWalletFlow(context: Context, payProcessData: String) : PaymentWebFlow(PaymentType.EasyWallet) {
    /**
     * Parsing comes first: empty or malformed data, or data without an EasyWallet object, throws
     * TPDEasyWalletException before anything opens.
     */
    private val wallet = runCatching { JSONObject(payProcessData).getJSONObject("EasyWallet") }.getOrNull()
        ?: throw TPDEasyWalletException("No Easy Wallet payment in the pay process")
    /**
     * A missing ReturnUrl yields empty text, and then no address ever matches.
     */
    private val returnUrl = wallet.optString("ReturnUrl")
    private var listener: QuickCheckoutCallbacks? = null

    init {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(wallet.getString("PaymentUrl"))))
    }

    override fun setListener(listener: QuickCheckoutCallbacks) {
        this.listener = listener
    }

    /**
     * Case-insensitive prefix match: with ReturnUrl "shop/return", "SHOP/RETURN?ok=1" matches and
     * its full link goes to the listener; other addresses return null, and with no listener set a
     * match does nothing.
     */
    override fun getUrlHandler(url: String): PaymentUrlAction? =
        if (returnUrl.isNotEmpty() && url.startsWith(returnUrl, ignoreCase = true)) PaymentUrlAction { _, _, _, link -> listener?.finishCheckoutWithUrl(link) } else null
}
