/*
 * Handles the REMOVE_FROM_WISH_LIST event on the tracking channel. It decodes the event's "$dp"
 * element into a DeleteFavTrackingPayload, which then goes to the caller's executor type.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class DeleteFavTrackingAction(override val executor: (DeleteFavTrackingPayload) -> Unit) :
    PlatformEventAction<DeleteFavTrackingPayload> {
    override val channel: String = CHANNEL
    override val eventName: String = EVENT_NAME
    override val payloadParser: (EventPayload) -> DeleteFavTrackingPayload? = { eventPayload ->
        val payload = eventPayload.payload["\$dp"] as? JsonElement
        payload?.let {
            // Throws a serialization exception if a field has the wrong type or one of the four
            // keys is absent.
            json.decodeFromJsonElement(DeleteFavTrackingPayload.serializer(), it)
        }
    }

    /**
     * The parser only reads this when it is invoked, so declaring it after the parser is fine.
     * Extra keys are ignored and lenient mode loosens how primitive values are read.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    companion object {
        private const val CHANNEL = "tracking"
        private const val EVENT_NAME = "REMOVE_FROM_WISH_LIST"
    }
}
