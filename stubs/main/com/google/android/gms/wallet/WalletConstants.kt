/*
 * isReadyToPay isn't in the library, which asks PaymentsClient.isReadyToPay instead.
 */
package com.google.android.gms.wallet

/**
 * Stand-in of Google Play services' wallet constants, and of its availability: like a phone without
 * Google Pay, no payment is ready unless a test's own call sets [isReadyToPay].
 */
object WalletConstants {
    const val TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN = 1
    const val TOTAL_PRICE_STATUS_ESTIMATED = 2
    const val TOTAL_PRICE_STATUS_FINAL = 3

    /** The payment sheet's action, started for a result; an error result is [RESULT_ERROR]. */
    const val ACTION_LOAD_PAYMENT_DATA = "com.google.android.gms.wallet.LOAD_PAYMENT_DATA"
    const val RESULT_ERROR = 1

    @JvmStatic
    var isReadyToPay = false
}
