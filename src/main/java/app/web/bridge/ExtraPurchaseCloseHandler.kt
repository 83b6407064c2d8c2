/*
 * Bridges a JS close event to the extra-purchase list screen: parse maps the JSON to a CloseEvent,
 * and handle finishes the activity whatever that payload contains.
 */
package app.web.bridge

import closeevent.CloseEvent
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope
import app.zenmetix.GsonUtils

/** Event handler that finishes [AddOnsExtraPurchaseListWebActivity] on a JS `close` event. */
class ExtraPurchaseCloseHandler(
    event: TrackingEvent?,
    private val activity: AddOnsExtraPurchaseListWebActivity,
) : EventHandler {
    /**
     * Both values are taken from the event once, when the handler is built, and stay null if the
     * event is null.
     */
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attachExecutor(executor: ActionExecutor) {
        // The executor is not used by this handler.
    }

    /**
     * Scope, data and callback are unused, and the result is always null.
     */
    override fun handle(scope: EventScope, data: Any?, callback: String?): String? {
        activity.finish()
        return null
    }

    override fun parse(json: String): CloseEvent? =
        GsonUtils.fromJson(json, "json", json, CloseEvent::class.java)
}
