/*
 * Stand-in for the analytics facade's cart logger, which reports cart steps to the vendors'
 * SDKs (Facebook's app events); here each goes to Analytics.events.
 */
package analytics

import android.content.Context

object CartLogger {
    fun logCheckout(context: Context, salePageIds: String, salePageNames: String, currency: String, quantity: Int, price: Double, eventId: String) {
        Analytics.instance.events += Analytics.Event("initiate_checkout", mapOf(
            "content_ids" to salePageIds, "contents" to salePageNames, "currency" to currency, "num_items" to quantity,
            "value" to price, "event_id" to eventId,
        ))
    }
}
