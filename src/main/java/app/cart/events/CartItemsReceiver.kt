/*
 * Forwards the item list of a cart-items tracking event to CartItemsUpdater, but only once the
 * analytics singleton has a tracker. The public receiver forwards its event name, method,
 * executor, receive, parse and handle calls to a private handler. That handler takes its name and
 * method from the TrackingEvent annotation on CartItemsRequest, or null without one. Parsing
 * yields a CartItemsRequest, and handle casts it back, so a null event is ignored.
 */
package app.cart.events

import analytics.Analytics
import analytics.CartItemsUpdater
import cartdata.CartItem
import cartdata.CartItemsRequest
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import app.zenmetix.GsonUtils
import webaction.ActionExecutor
import webmethod.TrackingMethod
import webscope.EventScope

class CartItemsReceiver : EventHandler {

    private class CartItemsHandler(event: TrackingEvent?) : EventHandler {
        override val eventName: String? = event?.eventName
        override val method: TrackingMethod? = event?.method
        override fun parse(json: String): Any? = GsonUtils.parseJson(json, "json", json, CartItemsRequest::class.java)

        override fun handle(scope: EventScope, event: Any?, data: String?): String? {
            // A non-null event that is not a CartItemsRequest throws ClassCastException here.
            val cartItems = event as CartItemsRequest?
            cartItems?.let {
                val analytics = Analytics.getInstance()
                val items: List<CartItem> = it.cartItemList
                // Cart items are only forwarded once the tracker is set up.
                if (analytics.tracker != null) {
                    // While the tracker is null the items are dropped, not queued, so a later
                    // event must carry the full list again.
                    CartItemsUpdater.updateCartItems(items)
                }
            }
            return null
        }
    }

    // Event name and method are read from the request class's TrackingEvent annotation.
    private val updateCartItemsHandler = CartItemsHandler(CartItemsRequest::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull())

    override val eventName: String?
        get() = updateCartItemsHandler.eventName

    override val method: TrackingMethod?
        get() = updateCartItemsHandler.method

    override fun attachExecutor(executor: ActionExecutor) {
        updateCartItemsHandler.attachExecutor(executor)
    }

    override fun receive(scope: EventScope, payload: String?, extra: String?): String? =
        updateCartItemsHandler.receive(scope, payload, extra)

    override fun handle(scope: EventScope, event: Any?, data: String?): String? {
        // The cast runs before delegation, so a mismatched event fails here; the inner result is
        // discarded and null is always returned.
        updateCartItemsHandler.handle(scope, event as CartItemsRequest?, data)
        return null
    }

    /**
     * A null parse result throws here rather than reaching the caller.
     */
    override fun parse(json: String): Any = updateCartItemsHandler.parse(json) as CartItemsRequest
}
