/*
 * Links a shopping cart to the current analytics session when a cart-sync event arrives. Gson
 * parses the JSON into CartSyncData. handle saves the cart id with the session id against the
 * activity context, then syncs the cart under that same session id. Event name and method come
 * from the TrackingEvent passed in, and are null if none is given.
 */
package app.cart.events

import analytics.Analytics
import android.content.Context
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.CartSyncData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope

class CartSyncHandler(
    trackingEvent: TrackingEvent?,
    context: ShoppingCartV2Activity,
) : EventHandler {

    /**
     * Kept as a plain Context for saveCartSession, so the handler holds on to the activity for as
     * long as it lives.
     */
    private val context: Context = context

    override val eventName: String? = trackingEvent?.eventName

    override val method: TrackingMethod? = trackingEvent?.method

    override fun bind(executor: ActionExecutor) {
    }

    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        val payload = payload as CartSyncData?
        payload?.let {
            val manager = Analytics.instance
            // Read once, so that the save and the sync use the same session id.
            val sessionId = Analytics.sessionId
            manager.saveCartSession(context, payload.cartId, sessionId)
            manager.syncCart(payload.cartId, sessionId)
        }
        return null
    }

    override fun parse(json: String): CartSyncData? = Gson().fromJson(json, CartSyncData::class.java)
}
