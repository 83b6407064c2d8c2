/*
 * Binds the tracking channel's SELECT_CONTENT event to a caller-supplied executor. Unlike page
 * views, only the nested value under the payload's "$dp" key is decoded into
 * SelectContentTrackingPayload, using the same lenient Json settings.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class SelectContentTrackingAction(override val executor: (SelectContentTrackingPayload) -> Unit) :
    PlatformEventAction<SelectContentTrackingPayload> {
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        isLenient = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }

    override val channel: String = "tracking"
    override val eventName: String = "SELECT_CONTENT"
    override val payloadParser: (EventPayload) -> SelectContentTrackingPayload? = {
        // Only a JSON element under "$dp" is decoded; anything else yields null
        (it.payload["\$dp"] as? JsonElement)?.let { element ->
            json.decodeFromJsonElement(SelectContentTrackingPayload.serializer(), element)
        }
    }
}
