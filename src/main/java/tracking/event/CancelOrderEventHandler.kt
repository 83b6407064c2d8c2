/*
 * Forwards every EventHandler call to a CancelOrderEventReceiver, which holds the event identity,
 * parsing and analytics work. This class only adds typed casts on the way in and out.
 */
package tracking.event

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.CancelOrderData

class CancelOrderEventHandler(context: NyBaseActionBarActivity) : EventHandler {
    /**
     * The receiver's event name and method come from a TrackingEvent annotation read by reflection
     * from CancelOrderData; when none is found, both are null.
     */
    private val receiver = CancelOrderEventReceiver(CancelOrderData::class.annotations.firstOrNull { it is TrackingEvent } as? TrackingEvent, context)

    @Throws(TPDEasyWalletException::class)
    override fun handle(scope: EventScope, callback: String?, data: String?): String? {
        return receiver.handle(scope, callback, data)
    }

    override val eventName: String?
        get() = receiver.eventName
    override val method: TrackingMethod?
        get() = receiver.method

    /**
     * The cast lets null through but throws ClassCastException on a non-null value of another
     * type. Whatever the receiver returns is dropped.
     */
    override fun process(scope: EventScope, data: Any?, callback: String?): String? {
        receiver.process(scope, data as CancelOrderData?, callback)

        return null
    }

    override fun parse(json: String): CancelOrderData? {
        return receiver.parse(json) as CancelOrderData?
    }

    override fun prepare(executor: ActionExecutor) {
        receiver.prepare(executor)
    }
}
