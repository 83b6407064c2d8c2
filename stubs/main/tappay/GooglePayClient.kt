package tappay

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONObject
import tappaycard.TapPayCardInfo
import tappaylistener.GooglePayAvailabilityListener
import tappaylistener.PrimeFailureListener
import tappaylistener.PrimeSuccessListener

/**
 * Stand-in of TapPay's Google Pay client: checks Google Pay (the wallet stand-in), opens its payment sheet for
 * a result in [activity], and turns the sheet's payment data into a prime with the card it names.
 */
class GooglePayClient(
    private val activity: Activity,
    private val merchant: GooglePayMerchant,
    @Suppress("UNUSED_PARAMETER") settings: ConsumerSettings,
) {
    fun checkAvailability(listener: GooglePayAvailabilityListener) {
        // Calls the listener at once, from a flag, before this returns; TapPay's client asks
        // Google Pay's isReadyToPay and answers when that task completes.
        if (WalletConstants.isReadyToPay) listener.onChecked("", true)
        else listener.onChecked("Google Pay is not available on this device", false)
    }

    fun requestPayment(info: TransactionInfo) {
        val intent = Intent(WalletConstants.ACTION_LOAD_PAYMENT_DATA)
            .putExtra("totalPrice", info.totalPrice)
            .putExtra("currencyCode", info.currencyCode)
            .putExtra("networks", merchant.supportedNetworks.map { it.name }.toTypedArray())
        activity.startActivityForResult(intent, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    /** A prime for the payment's token; payment data without a token or of a card the merchant doesn't take fails. */
    fun getPrime(paymentData: PaymentData?, success: PrimeSuccessListener, failure: PrimeFailureListener) {
        // The prime is derived here from the token's hash, the same for the same token; TapPay's
        // client sends the token to TapPay's server for it.
        val method = paymentData?.let { runCatching { JSONObject(it.toJson()).getJSONObject("paymentMethodData") }.getOrNull() }
        val token = method?.optJSONObject("tokenizationData")?.optString("token").orEmpty()
        val info = method?.optJSONObject("info")
        val network = info?.optString("cardNetwork").orEmpty()
        val card = merchant.supportedNetworks.firstOrNull { it.name.equals(network, ignoreCase = true) }
        when {
            token.isEmpty() -> failure.onFailure(88003, "No Google Pay token")
            card == null -> failure.onFailure(88005, "Card network $network not supported")
            else -> success.onSuccess(
                "prime_" + Integer.toHexString(token.hashCode()),
                TapPayCardInfo(last4 = info?.optString("cardDetails"), brand = card.name, tappayCardType = card.name),
            )
        }
    }

    companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 4300
    }
}
