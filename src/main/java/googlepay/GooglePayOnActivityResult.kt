/*
 * Carries the Google Pay sheet outcome into LaunchGooglePay; payment data is set only on success.
 */
package googlepay

import com.google.android.gms.wallet.PaymentData

data class GooglePayOnActivityResult(
    val status: GooglePayStatus,
    val message: String,
    val paymentDataResult: PaymentData?
)
