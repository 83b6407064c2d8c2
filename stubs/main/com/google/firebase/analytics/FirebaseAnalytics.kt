/*
 * Stand-in for Google's Firebase Analytics SDK (an analytics service, served by no registry
 * reached here): the events the app logs are kept in memory, newest last.
 */
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {
    val events = ArrayList<Pair<String, Bundle>>()

    /**
     * Keeps every event unchecked; the SDK drops one whose name breaks its rules.
     */
    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }

    object Param {
        const val VALUE = "value"
        const val CURRENCY = "currency"
        const val ITEMS = "items"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val QUANTITY = "quantity"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_VARIANT = "item_variant"
    }

    object Event {
        const val BEGIN_CHECKOUT = "begin_checkout"
    }
}
