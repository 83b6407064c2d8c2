/*
 * Forwards every event handler call unchanged to a GooglePayReceiver. The receiver's event name
 * and method come from the TrackingEvent annotation on TapPayAmount, so both are null when that
 * annotation is missing. bindExecutor has to run before handle, because the receiver builds its
 * result callback from the executor it holds at that moment.
 */
package googlepay

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import webscope.EventScope
import webaction.ActionExecutor
import tracking.TrackingMethod
import checkout.TapPayAmount

class GooglePayBridge(
    context: ShoppingCartV2Activity,
    onActivityResult: GooglePayResultHolder
) : EventHandler {

    // The event name and method come from the tracking annotation on the payload type
    private val receiver = GooglePayReceiver(
        TapPayAmount::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(),
        context,
        onActivityResult
    )

    override fun bindExecutor(executor: ActionExecutor) {
        receiver.executor = executor
    }

    @Throws(TPDEasyWalletException::class)
    override fun receive(scope: EventScope, json: String?, callbackId: String?): String? {
        return receiver.receive(scope, json, callbackId)
    }

    override val eventName: String?
        get() = receiver.eventName

    override val method: TrackingMethod?
        get() = receiver.method

    override fun parse(json: String): TapPayAmount? {
        // Casts the parsed object to TapPayAmount; any other non-null type throws
        // ClassCastException.
        return receiver.parse(json) as TapPayAmount?
    }

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        val tapPayAmount = data as TapPayAmount?
        receiver.handle(scope, tapPayAmount, callbackId)
        // Always null; the real reply reaches the web page later through the receiver's
        // ResultCallback.
        return null
    }
}
