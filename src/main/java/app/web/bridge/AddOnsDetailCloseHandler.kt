/*
 * Bridges a JS close event to the add-ons detail screen: parse turns the JSON into a CloseEvent,
 * and handle then finishes the activity no matter what the payload holds.
 */
package app.web.bridge

import closeevent.CloseEvent
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope
import app.zenmetix.GsonUtils

/** Event handler that finishes [AddOnsDetailWebActivity] on a JS `close` event. */
class AddOnsDetailCloseHandler(
    event: TrackingEvent?,
    private val activity: AddOnsDetailWebActivity,
) : EventHandler {
    /**
     * Both values are copied once from the event at construction, and a null event leaves
     * eventName and method null.
     */
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attachExecutor(executor: ActionExecutor) {
        // The executor is not used by this handler.
    }

    /**
     * Ignores scope, data and callback, and always returns null.
     */
    override fun handle(scope: EventScope, data: Any?, callback: String?): String? {
        activity.finish()
        return null
    }

    override fun parse(json: String): CloseEvent? =
        GsonUtils.fromJson(json, "json", json, CloseEvent::class.java)
}
