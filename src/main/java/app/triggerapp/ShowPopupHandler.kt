/*
 * Handles ShowPopup events: parse builds an AppShowPopupEventData from JSON, and handle shows a
 * two-button dialog whose taps report back later. The executor given through setExecutor is
 * captured in an ExecutorCallback together with the caller's callbackId, and each button's
 * listener responds through that callback with an AppShowPopupResponse.
 */
package app.triggerapp

import app.zenmetix.GsonUtils
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.ExecutorCallback
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.EventScope
import ui.dialog.DialogUtils
import webevent.TrackingMethod

class ShowPopupHandler(
    event: TrackingEvent?,
    private val context: NyBaseActionBarActivity
) : EventHandler {

    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method
    /**
     * Stays null until setExecutor runs; handle reads it once per call, so later changes do not
     * reach dialogs already shown.
     */
    private var executor: ActionExecutor? = null

    override fun setExecutor(executor: ActionExecutor) {
        this.executor = executor
    }

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        val eventData = data as AppShowPopupEventData?
        val callback = ExecutorCallback(executor, callbackId)

        // The dialog is built on the main dispatcher, so handle returns before it appears.
        CoroutineScope(Dispatchers.Main).launch {

            eventData?.let {
                val buttonA = it.buttonA
                val buttonB = it.buttonB
                // Button A answers "A", button B answers "B", each with its own data.
                DialogUtils.showDialog(
                    context,
                    it.title,
                    it.message,
                    buttonA?.text,
                    { _, _ ->
                        callback.respond(AppShowPopupResponse(data = buttonA?.data, buttonTapped = "A"))
                    },
                    buttonB?.text,
                    { _, _ ->
                        callback.respond(AppShowPopupResponse(data = buttonB?.data, buttonTapped = "B"))
                    },
                    false
                )
            }
        }
        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.parseJson(json, AppShowPopupEventData::class.java)
    }
}
