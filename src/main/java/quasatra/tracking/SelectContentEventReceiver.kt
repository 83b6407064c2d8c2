/*
 * Bridges SelectContent events to Analytics: the outer receiver builds one private handler from
 * the annotation on DcSelectContentEventData and forwards every EventHandler member to it.
 * Incoming JSON is parsed by Gson into that data class, and handle casts the parsed object back
 * and passes its fields to trackSelectContent. The handler keeps no state beyond the event name
 * and method taken once at construction.
 */
package quasatra.tracking

import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import scope.EventScope
import executor.ActionExecutor
import eventmethod.TrackingMethod
import analytics.Analytics
import tech.cherri.tpdirect.exception.TPDEasyWalletException

internal class SelectContentEventReceiver : EventHandler {
    private class SelectContentHandler(event: TrackingEvent?) : EventHandler {

        override val eventName: String? = event?.eventName

        override val method: TrackingMethod? = event?.method

        override fun parse(json: String): DcSelectContentEventData? {
            // A new Gson instance is created on each call; an empty string parses to null, which
            // handle then treats as nothing to track.
            return Gson().fromJson(json, DcSelectContentEventData::class.java)
        }

        // Tracking events need no preparation.
        override fun prepare(executor: ActionExecutor) {
        }

        override fun handle(scope: EventScope, data: Any?, json: String?): String? {
            // A null payload ends here with no analytics call.
            val eventData = data as DcSelectContentEventData? ?: return null
            // This event carries no item list id, so null is passed for it.
            Analytics.instance.trackSelectContent(
                itemListId = null,
                contentType = eventData.contentType,
                itemId = eventData.itemId,
                itemName = eventData.itemName,
                viewType = eventData.viewType,
                viewId = eventData.viewId,
                contentLink = eventData.contentLink,
                contentSource = eventData.contentSource,
            )
            // Tracking gives the caller no result.
            return null
        }
    }

    // Event name and method are read from the data class's annotation.
    private val handler = SelectContentHandler(
        DcSelectContentEventData::class.annotations.find { it is TrackingEvent } as? TrackingEvent
    )

    override val eventName: String?
        get() = handler.eventName

    override val method: TrackingMethod?
        get() = handler.method

    override fun parse(json: String): DcSelectContentEventData? {
        return handler.parse(json)
    }

    override fun prepare(executor: ActionExecutor) {
        handler.prepare(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun receive(scope: EventScope, json: String?, callbackId: String?): String? {
        // The handler does not override receive, so this runs the interface's own implementation
        // on the handler.
        return handler.receive(scope, json, callbackId)
    }

    override fun handle(scope: EventScope, data: Any?, json: String?): String? {
        return handler.handle(scope, data, json)
    }
}
