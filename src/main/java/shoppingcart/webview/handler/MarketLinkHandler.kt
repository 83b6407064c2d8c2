/*
 * Forwards the web view's open-market event to a MarketLinkReceiver bound to the shopping cart
 * activity. The name and method come from the first TrackingEvent annotation on OpenMarketEvent
 * and are null when it has none. dispatch casts data to OpenMarketEvent and always returns null.
 */
package shoppingcart.webview.handler

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import events.OpenMarketEvent
import executor.ActionExecutor
import method.TrackingMethod
import scope.EventScope

class MarketLinkHandler(context: ShoppingCartV2Activity) : EventHandler {
    private val receiver = MarketLinkReceiver(OpenMarketEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), context)

    override val eventName: String? get() = receiver.eventName
    override val method: TrackingMethod? get() = receiver.method

    override fun attach(executor: ActionExecutor) = receiver.attach(executor)

    /**
     * MarketLinkReceiver does not override handle, so the default handle from EventHandler runs.
     */
    override fun handle(scope: EventScope, action: String?, actionID: String?): String? {
        return receiver.handle(scope, action, actionID)
    }

    override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
        receiver.dispatch(scope, data as OpenMarketEvent?, extra)
        return null
    }

    override fun parse(json: String): OpenMarketEvent? = receiver.parse(json)
}
