/*
 * Handles ShowToast events: parse builds an AppShowToastEventData from JSON and handle shows its
 * message as a toast, sending no reply.
 */
package app.triggerapp

import app.zenmetix.GsonUtils
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import scope.EventScope
import ui.toast.AppCompatActivityUtils
import webevent.TrackingMethod

class ShowToastHandler(
    event: TrackingEvent?,
    private val context: NyBaseActionBarActivity
) : EventHandler {

    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    /**
     * No reply is sent, so the executor is ignored.
     */
    override fun setExecutor(executor: ActionExecutor) {
    }

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        // A null payload or null message shows nothing; a payload of another type throws on this
        // cast.
        val eventData = data as AppShowToastEventData?

        eventData?.message?.let {
            AppCompatActivityUtils.showToast(context, it)
        }

        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.parseJson(json, AppShowToastEventData::class.java)
    }
}
