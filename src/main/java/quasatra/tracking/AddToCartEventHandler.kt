/*
 * Passes every EventHandler member on to an AddToCartReceiver built from the TrackingEvent
 * annotation on DcAddToCartEventData. The event name and method therefore come from that
 * annotation, not from this class.
 */
package quasatra.tracking

import bridge.TrackingMethod
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import executor.ActionExecutor
import scope.EventScope

class AddToCartEventHandler(context: LegacyDcWebView): EventHandler {

    /**
     * Without the annotation, firstOrNull yields null, and both eventName and method become null.
     */
    private val receive = AddToCartReceiver(DcAddToCartEventData::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), context)

    override val eventName: String?
        get() = receive.eventName

    override val method: TrackingMethod?
        get() = receive.method

    override fun prepare(executor: ActionExecutor) {
        receive.prepare(executor)
    }

    override fun parse(json: String): Any? {
        return receive.parse(json) as DcAddToCartEventData?
    }

    override fun execute(scope: EventScope, json: String?, methodName: String?): String? {
        return receive.execute(scope,json,methodName)
    }

    /**
     * The receiver's result is dropped, so this always returns null.
     */
    override fun handle(scope: EventScope, data: Any?, json: String?): String? {
        receive.handle(scope, data as DcAddToCartEventData?, json)
        return null
    }
}
