/*
 * Wraps a JsonObject and reads as that map. Equality, hash and text all come from content, so
 * payloads with equal JSON compare equal.
 */
package payload

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** What an element's or a component's click sends with its events (the element's "$ap" JSON object); its text is that JSON. */
class ActionPayload(val content: JsonObject) : Map<String, JsonElement> by content {
    override fun equals(other: Any?) = other is ActionPayload && other.content == content
    override fun hashCode() = content.hashCode()
    override fun toString() = content.toString()
}
