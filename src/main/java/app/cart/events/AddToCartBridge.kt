/*
 * Forwards add-to-cart tracking calls from the web-view event receiver to a private handler, which
 * reports the event's shop and sale page ids to the cart tracker and the general tracker. The
 * bridge builds that handler once and casts parse and handle results to AddToCartEvent.
 */
package app.cart.events

import analytics.Analytics
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventscope.EventScope
import executor.ActionExecutor
import app.zenmetix.GsonUtils
import trackingevents.AddToCartEvent

class AddToCartBridge : EventHandler {

    // Event name and method come from the annotation on the event class.
    private val delegate =
        AddToCartHandler(AddToCartEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull())

    override val eventName get() = delegate.eventName

    override val method get() = delegate.method

    override fun parse(json: String) = delegate.parse(json) as AddToCartEvent?

    override fun bindExecutor(actionExecutor: ActionExecutor) = delegate.bindExecutor(actionExecutor)

    override fun dispatch(eventScope: EventScope, queryJson: String?, callback: String?) =
            delegate.dispatch(eventScope, queryJson, callback)

    override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
        // A null event passes the cast and the handler ignores it; a non-null event of another
        // type throws ClassCastException here.
        delegate.handle(eventScope, event as AddToCartEvent?, callback)
        return null
    }

    private class AddToCartHandler (

            trackingEvent: TrackingEvent?

    ) : EventHandler {

        override val eventName = trackingEvent?.eventName

        override val method = trackingEvent?.method

        override fun parse(json: String): Any? = GsonUtils.parseJson(json, "json", json, AddToCartEvent::class.java)

        override fun bindExecutor(actionExecutor: ActionExecutor) = Unit

        override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
            val addToCartEvent = event as AddToCartEvent?
            if (addToCartEvent != null) {
                val analytics = Analytics.getInstance()
                val shopId = addToCartEvent.shopId
                val salePageId = addToCartEvent.salePageId
                analytics.cartTracker?.recordAddToCart(shopId, salePageId)
                // The cart tracker gets the sale page id as is, possibly null, while the general
                // tracker gets 0 in place of null.
                analytics.tracker?.logAddToCart(shopId, salePageId ?: 0)
            }
            return null
        }
    }
}
