/*
 * getFromIntent takes a null intent, giving null; the library's can't.
 */
package com.google.android.gms.wallet

import android.content.Intent

/**
 * Stand-in of Google Play services' wallet (a payment host, not rebuilt): what the Google Pay sheet hands back,
 * its JSON (payment method, card network and details, tokenization data) carried in the result's extras.
 */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun fromJson(json: String): PaymentData = PaymentData(json)

        @JvmStatic
        fun getFromIntent(intent: Intent?): PaymentData? = intent?.getStringExtra(EXTRA)?.let(::PaymentData)
    }
}
