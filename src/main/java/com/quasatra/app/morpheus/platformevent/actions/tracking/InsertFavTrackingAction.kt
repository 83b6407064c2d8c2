/*
 * Handles the ADD_TO_WISH_LIST event on the tracking channel. It decodes the event's "$dp" element
 * into an InsertFavTrackingPayload, which then goes to the caller's executor type.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class InsertFavTrackingAction(override val executor: (InsertFavTrackingPayload) -> Unit) :
    PlatformEventAction<InsertFavTrackingPayload> {
    override val channel: String = CHANNEL
    override val eventName: String = EVENT_NAME
    override val payloadParser: (EventPayload) -> InsertFavTrackingPayload? = { eventPayload ->
        val payload = eventPayload.payload["\$dp"] as? JsonElement
        payload?.let {
            json.decodeFromJsonElement(InsertFavTrackingPayload.serializer(), it)
        }
    }

    /**
     * The parser only reads this when it is invoked, so declaring it after the parser is fine.
     * Unknown keys are skipped and lenient mode loosens how primitive values are read.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    companion object {
        private const val CHANNEL = "tracking"
        private const val EVENT_NAME = "ADD_TO_WISH_LIST"
    }
}
