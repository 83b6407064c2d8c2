/*
 * Turns purchase tracking calls from the web-view event receiver into a single purchase
 * notification on the analytics purchase tracker. A private handler is built once with the name
 * and method from PurchaseEvent's annotation, and the bridge passes each call to it, casting parse
 * and handle results to PurchaseEvent.
 */
package app.cart.events

import analytics.Analytics
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventscope.EventScope
import executor.ActionExecutor
import app.zenmetix.GsonUtils
import trackingevents.PurchaseEvent

class PurchaseBridge : EventHandler {

    // Event name and method come from the annotation on the event class.
    private val delegate =
        PurchaseHandler(PurchaseEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull())

    override val eventName get() = delegate.eventName

    override val method get() = delegate.method

    override fun parse(json: String) = delegate.parse(json) as PurchaseEvent?

    override fun bindExecutor(actionExecutor: ActionExecutor) = delegate.bindExecutor(actionExecutor)

    override fun dispatch(eventScope: EventScope, queryJson: String?, callback: String?) =
            delegate.dispatch(eventScope, queryJson, callback)

    /**
     * The cast runs before the handler, so a non-null event of another type throws
     * ClassCastException and nothing is recorded.
     */
    override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
        delegate.handle(eventScope, event as PurchaseEvent?, callback)
        return null
    }

    private class PurchaseHandler (

            trackingEvent: TrackingEvent?

    ) : EventHandler {

        override val eventName = trackingEvent?.eventName

        override val method = trackingEvent?.method

        override fun parse(json: String): Any? = GsonUtils.parseJson(json, "json", json, PurchaseEvent::class.java)

        override fun bindExecutor(actionExecutor: ActionExecutor) = Unit

        override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
            // The event's contents are never read: a null event still triggers onPurchase, and
            // nothing happens if there is no purchase tracker.
            val analytics = Analytics.getInstance()
            analytics.purchaseTracker?.onPurchase()
            return null
        }
    }
}
