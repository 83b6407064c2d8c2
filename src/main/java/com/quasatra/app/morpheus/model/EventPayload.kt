/*
 * Defines the event bus message type and its data store form. toDataStoreEvent turns a generic
 * payload map into a path, value and index by converting each entry with toJsonElement, and it
 * rejects a message that has no string path.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.core.datastore.DataStoreValueType
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** One event on a channel of the event bus: its type and what it carries. */
data class EventPayload(
    val type: String,
    val payload: Map<String, Any?> = emptyMap(),
)

/** A data store request read off the "dataStore" channel: the method and its path, value and index. */
data class DataStoreEventPayload(
    val type: String,
    val data: DataStoreValueType,
)

/** Null when the payload names no path. */
fun toDataStoreEvent(message: EventPayload): DataStoreEventPayload? {
    /**
     * The path must be a JSON string; a missing path, or a number such as 3, returns null.
     */
    val path = (message.payload["path"].toJsonElement() as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return null
    /**
     * An absent or null "value" becomes null.
     */
    val value = message.payload["value"]?.toJsonElement()?.takeIf { it != JsonNull }
    /**
     * The index is read as an Int from 2 or "2", while 2.5 or a missing index gives null.
     */
    val index = (message.payload["index"].toJsonElement() as? JsonPrimitive)?.intOrNull
    return DataStoreEventPayload(message.type, DataStoreValueType(path, value, index))
}
