/*
 * Reports a cart-clear tracking event to the analytics singleton as a list of cleared cart ids.
 * The public receiver forwards its event name, method, executor, receive, parse and handle calls
 * to a private handler. That handler is built from the TrackingEvent annotation on
 * CartClearRequest, so both values are null when the annotation is absent. Parsed JSON becomes a
 * CartClearRequest, and handle reports its cartIds only when it is non-null.
 */
package app.cart.events

import analytics.Analytics
import cartdata.CartClearRequest
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import app.zenmetix.GsonUtils
import webaction.ActionExecutor
import webmethod.TrackingMethod
import webscope.EventScope

class CartClearReceiver : EventHandler {

    private class CartClearHandler(event: TrackingEvent?) : EventHandler {
        override val eventName: String? = event?.eventName
        override val method: TrackingMethod? = event?.method
        override fun parse(json: String): Any? = GsonUtils.parseJson(json, "json", json, CartClearRequest::class.java)
        override fun handle(scope: EventScope, event: Any?, data: String?): String? {
            // The nullable cast lets a null event through, which then reports nothing; a non-null
            // object of any other type throws ClassCastException.
            val cartClear = event as CartClearRequest?
            cartClear?.let { Analytics.getInstance().onCartCleared(cartClear.cartIds) }
            return null
        }
    }

    // Event name and method are read from the request class's TrackingEvent annotation.
    private val clearCartHandler = CartClearHandler(CartClearRequest::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull())

    override val eventName: String?
        get() = clearCartHandler.eventName

    override val method: TrackingMethod?
        get() = clearCartHandler.method

    override fun attachExecutor(executor: ActionExecutor) {
        clearCartHandler.attachExecutor(executor)
    }

    override fun receive(scope: EventScope, payload: String?, extra: String?): String? =
        clearCartHandler.receive(scope, payload, extra)

    override fun handle(scope: EventScope, event: Any?, data: String?): String? {
        clearCartHandler.handle(scope, event as CartClearRequest?, data)
        return null
    }

    /**
     * Casting to the non-null type makes a null parse result throw instead of being returned.
     */
    override fun parse(json: String): Any = clearCartHandler.parse(json) as CartClearRequest
}
