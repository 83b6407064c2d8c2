/*
 * Wraps a CartSyncHandler and forwards every EventHandler member to it. The handler is built from
 * the TrackingEvent annotation found on CartSyncData by reflection, together with the cart
 * activity. The receiver adds no logic of its own beyond dropping the result of handle.
 */
package app.cart.events

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.CartSyncData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import scope.EventScope

class CartSyncReceiver(context: ShoppingCartV2Activity) : EventHandler {

    /**
     * The annotation lookup runs once per receiver. A missing annotation leaves the event name and
     * method null.
     */
    private val handler = CartSyncHandler(
        CartSyncData::class.findAnnotation<TrackingEvent>(),
        context,
    )

    override fun execute(
        scope: EventScope,
        executorType: String?,
        payload: String?,
    ): String? = handler.execute(scope, executorType, payload)

    override val eventName: String?
        get() = handler.eventName

    override val method: TrackingMethod?
        get() = handler.method

    override fun parse(json: String): CartSyncData? = handler.parse(json)

    /**
     * Always returns null, whatever the handler returns.
     */
    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        handler.handle(scope, payload, jsonResult)
        return null
    }

    override fun bind(executor: ActionExecutor) {
        handler.bind(executor)
    }
}
