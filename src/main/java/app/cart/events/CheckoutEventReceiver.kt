/*
 * Turns a checkout tracking event into an analytics call. The outer receiver holds one nested
 * payload handler and forwards its event name, method, bind, execute, parse and handle to it. The
 * event name and method come from a TrackingEvent annotation read from CheckoutData by reflection,
 * so both are null when that class has none. Gson parses the JSON into CheckoutData.
 */
package app.cart.events

import analytics.Analytics
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.CheckoutData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import scope.EventScope

class CheckoutEventReceiver : EventHandler {

    /**
     * The annotation is looked up once, when the receiver is constructed.
     */
    private val payload = CheckoutPayload(CheckoutData::class.findAnnotation<TrackingEvent>())

    class CheckoutPayload(
        trackingEvent: TrackingEvent?,
    ) : EventHandler {

        override val eventName: String? = trackingEvent?.eventName
        override val method: TrackingMethod? = trackingEvent?.method

        override fun bind(executor: ActionExecutor) {
        }

        // A null payload reports nothing, and a non-null object that is not CheckoutData makes the
        // cast throw ClassCastException. The six fields go to trackCheckout unchanged, in this
        // order, and the result is always null.
        override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
            (payload as CheckoutData?)?.let {
                Analytics.instance.trackCheckout(
                    it.orderId,
                    it.customerId,
                    it.total,
                    it.paymentMethod,
                    it.discount,
                    it.currency,
                )
            }
            return null
        }

        override fun parse(json: String): CheckoutData? = Gson().fromJson(json, CheckoutData::class.java)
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

    override fun parse(json: String): CheckoutData? = payload.parse(json)

    /**
     * Ignores the nested result and always returns null.
     */
    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        this.payload.handle(scope, payload, jsonResult)
        return null
    }
}
