/*
 * Adapts the begin-checkout handler to the event receiver, giving it the shopping cart activity as
 * context and passing every call through to it. Name and method come from BeginCheckoutEvent's
 * annotation and are null without one.
 */
package app.cart.events

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventscope.EventScope
import executor.ActionExecutor
import trackingevents.BeginCheckoutEvent

class BeginCheckoutBridge (

        context: ShoppingCartV2Activity

) : EventHandler {

    // Event name and method come from the annotation on the event class.
    private val delegate =
        BeginCheckoutHandler(BeginCheckoutEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), context)

    override val eventName get() = delegate.eventName

    override val method get() = delegate.method

    override fun parse(json: String) = delegate.parse(json) as BeginCheckoutEvent?

    override fun bindExecutor(actionExecutor: ActionExecutor) = delegate.bindExecutor(actionExecutor)

    override fun dispatch(eventScope: EventScope, queryJson: String?, callback: String?) =
            delegate.dispatch(eventScope, queryJson, callback)

    override fun handle(eventScope: EventScope, event: Any?, callback: String?): String? {
        // Handle returns null whatever the handler returns, and a non-null event of another type
        // throws ClassCastException on the cast.
        delegate.handle(eventScope, event as BeginCheckoutEvent?, callback)
        return null
    }
}
