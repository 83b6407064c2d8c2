/*
 * Binds the tracking channel's PAGE_VIEW event to a caller-supplied executor. Each incoming event
 * payload is decoded in full into PageViewTrackingPayload using a lenient Json instance.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class PageViewTrackingAction(override val executor: (PageViewTrackingPayload) -> Unit) :
    PlatformEventAction<PageViewTrackingPayload> {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        isLenient = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }

    override val channel: String = "tracking"
    override val eventName: String = "PAGE_VIEW"
    /**
     * The whole payload map is turned into a JsonElement before decoding. Extra keys are dropped,
     * and keys that are absent become null.
     */
    override val payloadParser: (EventPayload) -> PageViewTrackingPayload? = {
        json.decodeFromJsonElement(PageViewTrackingPayload.serializer(), it.payload.toJsonElement())
    }
}
