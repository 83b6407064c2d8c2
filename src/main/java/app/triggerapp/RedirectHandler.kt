/*
 * Handles Redirect events: parse turns JSON into a RedirectEvent, and handle sends its URL to an
 * in-app deep-link action or, if none resolves, opens it directly.
 */
package app.triggerapp

import app.zenmetix.GsonUtils
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.utils.AppUtils
import deeplink.DeepLinkRegistry
import executor.ActionExecutor
import scope.EventScope
import webevent.TrackingMethod

class RedirectHandler(
    event: TrackingEvent?,
    private val context: NyBaseActionBarActivity
) : EventHandler {

    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    /**
     * No reply is ever sent, so the executor is not kept.
     */
    override fun setExecutor(executor: ActionExecutor) {
    }

    override fun handle(scope: EventScope, data: Any?, callbackId: String?): String? {
        // A null payload skips the redirect; a non-null payload of another type throws on this
        // cast.
        val eventData = data as RedirectEvent?
        eventData?.url?.let {
            // Prefer an in-app deep link; fall back to opening the URL directly.
            val action = DeepLinkRegistry.handler?.resolve(it)
            if (action != null) {
                action.execute(context)
            } else {
                AppUtils.openUrl(context, it, false)
            }
        }
        // Always returns null; the redirect is started before returning.
        return null
    }

    override fun parse(json: String): Any? {
        return GsonUtils.parseJson(json, RedirectEvent::class.java)
    }
}
