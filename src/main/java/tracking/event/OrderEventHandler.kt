/*
 * Forwards each EventHandler call to an OrderEventReceiver, adding casts to OrderData on the way
 * in and out.
 */
package tracking.event

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.OrderData

class OrderEventHandler(context: NyBaseActionBarActivity) : EventHandler {
    /**
     * Event name and method come from the TrackingEvent annotation found on OrderData by
     * reflection; without one, both stay null.
     */
    private val receiver = OrderEventReceiver(
        OrderData::class.annotations.firstOrNull { it is TrackingEvent } as? TrackingEvent, context
    )

    @Throws(TPDEasyWalletException::class)
    override fun handle(scope: EventScope, callback: String?, data: String?): String? {
        return receiver.handle(scope, callback, data)
    }

    override val eventName: String?
        get() = receiver.eventName
    override val method: TrackingMethod?
        get() = receiver.method

    /**
     * A non-null argument that is not OrderData throws ClassCastException here. Whatever the
     * receiver returns, this method returns null.
     */
    override fun process(scope: EventScope, data: Any?, callback: String?): String? {
        receiver.process(scope, data as OrderData?, callback)

        return null
    }

    override fun parse(json: String): OrderData? {
        return receiver.parse(json) as OrderData?
    }

    override fun prepare(executor: ActionExecutor) {
        receiver.prepare(executor)
    }
}
