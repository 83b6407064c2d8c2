/*
 * Runs one Google Pay checkout through the TapPay SDK, in steps that must stay in order. It reads
 * the keys, initialises TapPay, builds a client limited to four card networks and 3DS cryptograms,
 * then awaits the availability check. After that it opens the payment sheet for the amount and
 * suspends until GooglePayResultHolder delivers the sheet result. Each failing step reports its
 * own GooglePayResponseStatus to the web page and stops. A successful sheet result is exchanged
 * for a prime, and SuccessCallback or ErrorCallback reports that outcome.
 */
package googlepay

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.ResultCallback
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import java.math.BigDecimal
import currency.ApiClient
import checkout.TapPayAmount
import tappay.AuthMethod
import tappay.CardType
import tappay.ConsumerSettings
import tappay.GooglePayClient
import tappay.GooglePayMerchant
import tappay.ServerType
import tappay.TapPaySetup
import tappaycard.TapPayCardInfo
import tappaylistener.PrimeFailureListener
import tappaylistener.PrimeSuccessListener

class LaunchGooglePay(
    private val resultReceiver: ResultCallback<GooglePayResponse>,
    private val context: Context,
    private val amount: TapPayAmount?,
    private val processor: GooglePayResultHolder
) {

    /**
     * Reshapes TapPay card info into the JSON reply, turning missing strings into empty ones and a
     * missing status or type into -1. A null prime throws NullPointerException at the !! operator.
     */
    private class SuccessCallback(
        private val resultReceiver: ResultCallback<GooglePayResponse>
    ) : PrimeSuccessListener {
        override fun onSuccess(prime: String?, cardInfo: TapPayCardInfo) {
            resultReceiver.onResult(
                GooglePayResponse(
                    status = GooglePayResponseStatus.SUCCESS,
                    message = "",
                    data = GooglePayTapPayResult(
                        prime = prime!!,
                        cardInfo = CardInfo(
                            bincode = cardInfo.bincode.orEmpty(),
                            last4 = cardInfo.last4.orEmpty(),
                            brand = cardInfo.brand.orEmpty(),
                            tappayCardType = cardInfo.tappayCardType.orEmpty(),
                            funding = cardInfo.funding.orEmpty(),
                            status = cardInfo.status ?: -1,
                            type = cardInfo.type ?: -1,
                            countrySpecificData = cardInfo.countrySpecificData.orEmpty(),
                            threeDomainSecure = cardInfo.threeDomainSecure.orEmpty(),
                            acquiringBank = cardInfo.acquiringBank.orEmpty()
                        )
                    )
                )
            )
        }
    }

    /**
     * Reports a failed prime exchange as ERROR_NO_PRIME with the SDK code in the text; for
     * example, status 5 and message "x" give "Tap pay get Prime failed: status 5 - x".
     */
    private class ErrorCallback(
        private val resultReceiver: ResultCallback<GooglePayResponse>
    ) : PrimeFailureListener {
        override fun onFailure(status: Int, message: String) {
            resultReceiver.onResult(
                GooglePayResponse(
                    status = GooglePayResponseStatus.ERROR_NO_PRIME,
                    message = "Tap pay get Prime failed: status $status - $message",
                    data = null
                )
            )
        }
    }

    /**
     * Called from GooglePayReceiver on the main dispatcher; the sheet result arrives only through
     * the shared GooglePayResultHolder.
     */
    suspend fun start() {
        // The sandbox setting selects TapPay's test server; otherwise the production server is
        // used.
        val environment = if (AppConfig.isSandbox()) ServerType.Sandbox else ServerType.Production

        val appId = AppConfig.tapPayConfig()?.appId()
        val appKey = AppConfig.tapPayConfig()?.appKey()

        // appId only has to be present, while appKey must also be non-empty; if either check
        // fails, the run ends with ERROR_NO_KEY before the SDK is touched.
        if (appId == null || appKey.isNullOrEmpty()) {
            resultReceiver.onResult(
                GooglePayResponse(
                    status = GooglePayResponseStatus.ERROR_NO_KEY,
                    message = "TapPay SDK launch failed: no appId or appKey",
                    data = null
                )
            )
            return
        }

        // Setup comes first so that the client built below gets the SDK with its keys and server
        // already set.
        TapPaySetup.initInstance(
            appId,
            context,
            appKey,
            environment
        )

        val cardSupportTypes = arrayOf(
            CardType.Visa,
            CardType.MasterCard,
            CardType.JCB,
            CardType.AmericanExpress
        )

        val primeSupports = arrayOf(
            AuthMethod.Cryptogram3DS
        )

        val builder = GooglePayMerchant()
        builder.supportedNetworks = cardSupportTypes
        builder.supportedAuthMethods = primeSupports

        val setting = ConsumerSettings()
        setting.requirePhoneNumber = false
        setting.requireShippingAddress = false
        setting.requireEmail = false

        // Throws ClassCastException if the context is not an Activity.
        val googlePayClient = GooglePayClient(context as Activity, builder, setting)

        // Suspends until PrimeResultCallback resumes with (usable, message); suspendCoroutine
        // ignores cancellation, so this waits until the listener fires.
        val canUR = suspendCoroutine<Pair<Boolean, String?>> { continuation ->
            googlePayClient.checkAvailability(PrimeResultCallback(continuation))
        }
        if (!canUR.first) {
            resultReceiver.onResult(
                GooglePayResponse(
                    status = GooglePayResponseStatus.ERROR_NO_CARD,
                    message = "Cannot use Pay with Google. msg = ${canUR.second}",
                    data = null
                )
            )
            return
        }

        val apiClient = ApiClient(context)
        // A null amount is charged as zero, giving the price "0"; BigDecimal toString keeps the
        // scale, so 120.50 is sent as "120.50".
        val totalAmount = amount?.value ?: BigDecimal.ZERO
        val price = totalAmount.toString()
        // The currency comes from ApiClient, not from the TapPay amount.
        val currencyCode = apiClient.currencyCode

        // FINAL tells Google Pay that the total will not change after the sheet is shown.
        val txInfo = TransactionInfo.newBuilder()
            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
            .setTotalPrice(price)
            .setCurrencyCode(currencyCode)
            .build()

        // Opens the sheet; its outcome is awaited below through the holder, not returned by this
        // call.
        googlePayClient.requestPayment(txInfo)

        // Parks this coroutine in the shared holder, where deliver resumes it with the sheet
        // outcome.
        val result = suspendCancellableCoroutine<GooglePayOnActivityResult> { continuation ->
            // A still pending continuation is resumed with an error before it is replaced
            if (processor.continuation != null) {
                // resumeWith throws IllegalStateException on an already resumed continuation; that
                // is only logged, so the new continuation is still installed.
                try {
                    processor.continuation?.resumeWith(
                        Result.success(
                            GooglePayOnActivityResult(
                                GooglePayStatus.ERROR,
                                "continuation leak!",
                                null
                            )
                        )
                    )
                } catch (ex: IllegalStateException) {
                    Log.e(
                        "GooglePayOnActivityResultProcessor",
                        "continuation leak!"
                    )
                }
            }
            processor.continuation = continuation
        }
        // Only SUCCESS goes on to the prime exchange, whose callbacks send the reply; the other
        // two statuses reply directly.
        when (result.status) {
            GooglePayStatus.SUCCESS -> {
                val successCallback = SuccessCallback(
                    resultReceiver
                )

                val errorCallback = ErrorCallback(
                    resultReceiver
                )

                // paymentDataResult is nullable and is passed to getPrime unchanged.
                googlePayClient.getPrime(
                    result.paymentDataResult,
                    successCallback,
                    errorCallback
                )
            }
            GooglePayStatus.CANCELLED -> {
                resultReceiver.onResult(
                    GooglePayResponse(
                        status = GooglePayResponseStatus.ERROR_PAY_CANCEL,
                        message = "",
                        data = null
                    )
                )
            }
            // The holder's message, such as "Google Pay failed: result 1" or "continuation leak!",
            // is passed to the web page as is.
            GooglePayStatus.ERROR -> {
                resultReceiver.onResult(
                    GooglePayResponse(
                        status = GooglePayResponseStatus.ERROR_PAY_ERROR,
                        message = result.message,
                        data = null
                    )
                )
            }
        }
    }
}
