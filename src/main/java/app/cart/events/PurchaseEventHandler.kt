/*
 * Reports an e-commerce purchase to analytics at most once per order id. handle reads the last
 * reported id from the owning receiver's config and compares it with the incoming order id,
 * ignoring case. When the id is new, it stores the id, tracks the purchase with the owner's
 * context and logs a message through the owner's logger.
 */
package app.cart.events

import analytics.Analytics
import com.google.gson.Gson
import com.torlanix.base.config.WebCartConfig
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.PurchaseData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import logging.LogEvent
import scope.EventScope

class PurchaseEventHandler(trackingEvent: TrackingEvent?, private val owner: PurchaseEventReceiver) : EventHandler {

    override val eventName: String? = trackingEvent?.eventName

    override val method: TrackingMethod? = trackingEvent?.method

    override fun bind(executor: ActionExecutor) {
    }

    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        val payload = payload as PurchaseData?
        payload?.let {
            // config is lazy in the owner, so the first purchase event is what creates
            // WebCartConfig.
            val config: WebCartConfig = owner.config
            // A purchase is reported only once per order id.
            if (!config.lastOrderId.equals(payload.orderId, ignoreCase = true)) {
                // The id is stored before tracking, so it stays recorded even if trackPurchase
                // throws.
                config.lastOrderId = payload.orderId.orEmpty()
                Analytics.instance.trackPurchase(owner.context, payload)
                owner.logger.log(
                    LogEvent.Message(TrackingMethod.Tracking, "EcommercePurchaseEvent send!"),
                )
            }
        }
        return null
    }

    override fun parse(json: String): PurchaseData? = Gson().fromJson(json, PurchaseData::class.java)
}
