/*
 * Carries the Google Pay sheet's activity result back into the suspended LaunchGooglePay
 * coroutine. start stores its continuation here, and deliver maps the result code to a
 * GooglePayOnActivityResult and resumes that continuation.
 */
package googlepay

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GooglePayResultHolder {
    var continuation: Continuation<GooglePayOnActivityResult>? = null

    /** Hands the Google Pay sheet's result (paid, cancelled or failed) to the waiting checkout. */
    fun deliver(resultCode: Int, data: Intent?) {
        val result = when (resultCode) {
            Activity.RESULT_OK -> GooglePayOnActivityResult(GooglePayStatus.SUCCESS, "", PaymentData.getFromIntent(data))
            Activity.RESULT_CANCELED -> GooglePayOnActivityResult(GooglePayStatus.CANCELLED, "", null)
            else -> GooglePayOnActivityResult(GooglePayStatus.ERROR, "Google Pay failed: result $resultCode", null)
        }
        // Clears the field before resuming, so a second delivery finds null and is dropped instead
        // of resuming the same continuation twice.
        continuation?.also { continuation = null }?.resume(result)
    }
}
