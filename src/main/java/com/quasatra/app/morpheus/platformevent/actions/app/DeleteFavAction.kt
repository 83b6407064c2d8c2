/*
 * Handles the DELETE_ID_TO_MAIN_APP event on the productCollectModify channel by pairing the
 * caller's executor with a parser that pulls out the item id as a string.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DeleteFavAction(override val executor: (String) -> Unit) : PlatformEventAction<String> {
    override val channel: String = CHANNEL
    override val eventName: String = EVENT_NAME
    /**
     * The key is the literal "$dp" because \$ escapes the template sign. A missing or non-object
     * "$dp", or a non-primitive "id", gives null, and a JSON null id gives the text "null".
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        val payload = eventPayload.payload["\$dp"] as? JsonObject
        ((payload?.get("id") as? JsonPrimitive)?.content)
    }

    companion object {
        private const val EVENT_NAME = "DELETE_ID_TO_MAIN_APP"
        private const val CHANNEL = "productCollectModify"
    }
}
