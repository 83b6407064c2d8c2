/*
 * Turns an add-to-cart tracking event into an analytics call. The outer receiver holds one nested
 * payload handler and forwards its event name, method, bind, execute, parse and handle to it. The
 * event name and method come from a TrackingEvent annotation read from AddToCartData by
 * reflection, so both are null when that class carries none. Gson does the parsing, and handling
 * reports the item only when a quantity is present.
 */
package app.cart.events

import analytics.Analytics
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.AddToCartData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import scope.EventScope

class AddToCartEventReceiver : EventHandler {

    /**
     * The annotation lookup runs once, when each receiver instance is built.
     */
    private val payload = AddToCartPayload(AddToCartData::class.findAnnotation<TrackingEvent>())

    class AddToCartPayload(
        trackingEvent: TrackingEvent?,
    ) : EventHandler {

        override val eventName: String? = trackingEvent?.eventName
        override val method: TrackingMethod? = trackingEvent?.method

        override fun bind(executor: ActionExecutor) {
        }

        // The payload is cast, not checked: a null payload reports nothing, and a non-null object
        // of another type makes the cast throw ClassCastException. A null quantity also skips the
        // report. The result is always null.
        override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
            (payload as AddToCartData?)?.let { data ->
                data.quantity?.toInt()?.let { quantity ->
                    Analytics.instance.addToCart(data.productId, quantity, data.price, data.name)
                }
            }
            return null
        }

        override fun parse(json: String): AddToCartData? = Gson().fromJson(json, AddToCartData::class.java)
    }

    override val eventName: String?
        get() = payload.eventName

    override val method: TrackingMethod?
        get() = payload.method

    override fun bind(executor: ActionExecutor) {
        payload.bind(executor)
    }

    override fun execute(
        scope: EventScope,
        executorType: String?,
        payload: String?,
    ): String? = this.payload.execute(scope, executorType, payload)

    override fun parse(json: String): AddToCartData? = payload.parse(json)

    /**
     * Drops whatever the nested handler returns and always yields null.
     */
    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        this.payload.handle(scope, payload, jsonResult)
        return null
    }
}
