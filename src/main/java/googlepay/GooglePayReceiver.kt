/*
 * Handles the Google Pay web event. parse turns the JSON into a TapPayAmount. handle launches a
 * LaunchGooglePay run on the main thread and returns null at once. The outcome goes back through a
 * ResultCallback built from the current executor and callback id.
 */
package googlepay

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.ResultCallback
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.zenmetix.GsonUtils
import webscope.EventScope
import webaction.ActionExecutor
import tracking.TrackingMethod
import checkout.TapPayAmount

class GooglePayReceiver(
    event: TrackingEvent?,
    private val context: ShoppingCartV2Activity,
    private val processor: GooglePayResultHolder
) : EventHandler {

    @set:JvmName("assignExecutor")
    var executor: ActionExecutor? = null

    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun bindExecutor(executor: ActionExecutor) {
        this.executor = executor
    }

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        // Captures the executor value held now, so a later bindExecutor does not change where this
        // run's reply goes.
        val resultCallback = ResultCallback<GooglePayResponse>(executor, callbackId)
        val amount = data as TapPayAmount?
        CoroutineScope(Dispatchers.Main).launch {
            LaunchGooglePay(resultCallback, context, amount, processor).start()
        }
        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.parseJson(json, "json", json, TapPayAmount::class.java)
    }
}
