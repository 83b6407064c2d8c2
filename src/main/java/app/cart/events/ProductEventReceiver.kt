/*
 * Turns a product-view tracking event into an analytics call. The outer receiver holds one nested
 * payload handler and forwards its event name, method, bind, execute, parse and handle to it. The
 * event name and method come from a TrackingEvent annotation read from ProductData by reflection,
 * so both are null when that class lacks one. Gson parses the JSON into ProductData.
 */
package app.cart.events

import analytics.Analytics
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.ProductData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import scope.EventScope

class ProductEventReceiver : EventHandler {

    /**
     * The annotation lookup happens once per receiver, at construction.
     */
    private val payload = ProductPayload(ProductData::class.findAnnotation<TrackingEvent>())

    class ProductPayload(
        trackingEvent: TrackingEvent?,
    ) : EventHandler {

        override val eventName: String? = trackingEvent?.eventName
        override val method: TrackingMethod? = trackingEvent?.method

        override fun bind(executor: ActionExecutor) {
        }

        // A null payload reports nothing, and a non-null object that is not ProductData makes the
        // cast throw ClassCastException. The arguments go to trackProductView with price and
        // quantity before productId, so any change to that signature must keep this order aligned.
        // The result is always null.
        override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
            (payload as ProductData?)?.let {
                Analytics.instance.trackProductView(
                    it.price,
                    it.quantity,
                    it.productId,
                    it.sku,
                    it.category,
                    it.brand,
                    it.currency,
                )
            }
            return null
        }

        override fun parse(json: String): ProductData? = Gson().fromJson(json, ProductData::class.java)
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

    override fun parse(json: String): ProductData? = payload.parse(json)

    /**
     * Discards the nested result and always returns null.
     */
    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        this.payload.handle(scope, payload, jsonResult)
        return null
    }
}
