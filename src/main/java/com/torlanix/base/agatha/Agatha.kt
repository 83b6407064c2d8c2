/*
 * Puts a purchase logger behind nested objects. AgathaLogSink.getLogger takes the application's
 * sink from the top-level interface of the same name and wraps it in a PurchaseLogger, which
 * forwards each purchase to that sink.
 */
package com.torlanix.base.agatha

import android.content.Context

/** The diagnostic log's purchase reports, as the web checkout names them. */
object Agatha {
    object AgathaLogSink {
        val instance: AgathaLogSink get() = this

        /** Reports purchases to the app's diagnostic log of [context]'s application. */
        fun getLogger(sink: AgathaLogSink, context: Context): PurchaseLogger =
            PurchaseLogger(com.torlanix.base.agatha.AgathaLogSink.getInstance(context))
    }

    class PurchaseLogger(private val sink: com.torlanix.base.agatha.AgathaLogSink) {
        /** Order [transactionId] was placed, as [sendBy] (a JsInterfaceType) saw it. */
        fun log(transactionId: String, sendBy: String) = sink.logPurchase(transactionId, sendBy)
    }
}
