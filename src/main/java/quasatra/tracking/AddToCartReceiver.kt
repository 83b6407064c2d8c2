/*
 * Parses an add-to-cart JSON payload into DcAddToCartEventData with Gson and reports it through
 * two Analytics calls that share one session id. The event name and method are copied from the
 * given TrackingEvent, and both are null when none is passed.
 */
package quasatra.tracking

import analytics.Analytics
import bridge.TrackingMethod
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import executor.ActionExecutor
import scope.EventScope

class AddToCartReceiver(trackingEvent: TrackingEvent?, private val context: LegacyDcWebView) : EventHandler {
    override val eventName: String? = trackingEvent?.eventName
    override val method: TrackingMethod? = trackingEvent?.method

    override fun parse(json: String): Any? {
        return Gson().fromJson(json, DcAddToCartEventData::class.java)
    }

    override fun prepare(executor: ActionExecutor) {
    }

    /**
     * Null data skips both tracking calls, and the method returns null either way.
     */
    override fun handle(scope: EventScope, data: Any?, json: String?): String? {
        (data as DcAddToCartEventData?)?.let {
            // The session id is read once so both calls report the same session.
            val sessionId = Analytics.getSessionId()
            // Missing fields fall back to defaults: price 0.0, quantity 1 and an empty name. The
            // item id becomes 0 when it is absent or not an integer, so an id of "A12" is reported
            // as 0.
            Analytics.instance.trackAddToCart(
                context = context,
                price = it.price?.toDouble() ?: 0.0,
                itemId = it.itemId?.toIntOrNull() ?: 0,
                itemName = it.itemName ?: "",
                quantity = it.quantity ?: 1,
                sessionId = sessionId
            )
            // The item id and name pass through unconverted here, while quantity widens to Long
            // with a default of 1.
            Analytics.instance.trackAddToCartDetail(
                quantity = it.quantity?.toLong() ?: 1L,
                itemId = it.itemId,
                itemName = it.itemName,
                itemPrice = it.price?.toDouble() ?: 0.0,
                skuId = it.skuId,
                skuName = it.skuName,
                type = it.viewType,
                categoryName = it.categoryName,
                imageURL = it.imageUrl,
                categoryId = it.categoryId,
                sessionId = sessionId,
                trackingId = it.trackingId,
                viewName = it.viewTitle,
                viewId = it.viewId,
                contentSource = it.contentSource
            )
        }
        return null
    }
}
