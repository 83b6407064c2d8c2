/*
 * Registers the open-app event for the shopping cart web view and forwards every call to an
 * AppLaunchReceiver. The event name and method come from the first TrackingEvent annotation on
 * OpenAppEvent, and both are null if that class has none.
 */
package shoppingcart.webview.handler

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import events.OpenAppEvent
import executor.ActionExecutor
import method.TrackingMethod
import scope.EventScope

class AppLaunchHandler(context: ShoppingCartV2Activity) : EventHandler {
    private val receiver = AppLaunchReceiver(OpenAppEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), context)

    override val eventName: String? get() = receiver.eventName
    override val method: TrackingMethod? get() = receiver.method

    override fun attach(executor: ActionExecutor) = receiver.attach(executor)

    override fun handle(scope: EventScope, action: String?, actionID: String?): String? {
        return receiver.handle(scope, action, actionID)
    }

    /**
     * A non-null argument of another type throws ClassCastException here; the receiver's result is
     * discarded and null is always returned.
     */
    override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
        receiver.dispatch(scope, data as OpenAppEvent?, extra)
        return null
    }

    override fun parse(json: String): OpenAppEvent? = receiver.parse(json)
}
