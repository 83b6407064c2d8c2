/*
 * Decoded processor parts: actions with their guards and payload mappings, subscriptions that map
 * an incoming channel event to action names, and the processor units. A unit arrives as a JSON
 * object whose "type" (and, for the data store handler, its "method") selects the concrete class.
 * ProcessorUnitSerializer reads those keys first, then decodes the whole object with the chosen
 * class's own serializer. A type or method it doesn't know becomes an UnknownProcessorUnit
 * carrying the type, so one unfamiliar unit doesn't fail the whole processor.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * An action of a processor: the event it publishes on a channel with its payload, run only when
 * its guard (JMESPath rules over the data store) holds, its payload completed by payloadMapping.
 */
@Serializable
data class DCActionRaw(
    val channel: String,
    val event: String,
    val payload: JsonObject = JsonObject(emptyMap()),
    @Serializable(with = StringUnionSerializer::class)
    val guard: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val payloadMapping: List<String>? = null,
)

/** When [event] comes on [channel], the actions [trigger] names run. */
@Serializable
data class Subscribe(
    val channel: String,
    val event: String,
    val trigger: List<String> = emptyList(),
)

/** Sends an HTTP request when its event comes and keeps the answer at its data store path. */
@Serializable
data class HttpClientProcessorUnit(
    override val type: String = "httpClient",
    val url: String = "",
    val method: String = "GET",
    val dataStorePath: String? = null,
    val bindFetchEvent: String? = null,
    val bindFetchAfterEvent: String? = null,
) : ProcessorUnit()

/** A unit of a type this engine doesn't run; it is skipped. */
@Serializable
data class UnknownProcessorUnit(override val type: String) : ProcessorUnit()

/** Reads a processor unit by its "type" (and, for the data store handler, its "method"). */
object ProcessorUnitSerializer : KSerializer<ProcessorUnit> {
    /**
     * Borrowed from JsonElement because the shape differs by unit type, so this serializer works
     * only with a Json format.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): ProcessorUnit {
        // Any decoder other than a JsonDecoder makes this cast throw ClassCastException, and a
        // unit that isn't a JSON object does the same on the next line.
        val input = decoder as JsonDecoder
        val element = input.decodeJsonElement() as JsonObject
        // A missing type gives an empty string, which falls to the else branch and returns
        // UnknownProcessorUnit("").
        val type = element["type"]?.jsonPrimitive?.content ?: ""
        // Example: {"type":"dataStoreHandler","method":"DELETE_DATA"} picks
        // DataStoreDeleteDataHandler; the same type with method "FOO", or with no method, returns
        // UnknownProcessorUnit("dataStoreHandler") without decoding further.
        val serializer: KSerializer<out ProcessorUnit> = when (type) {
            "httpClient" -> HttpClientProcessorUnit.serializer()
            "urlParser" -> UrlParserProcessorUnit.serializer()
            "timer" -> TimerProcessorUnit.serializer()
            "dateTimeHandler" -> DateTimeHandlerProcessorUnit.serializer()
            "cookieHandler" -> CookieHandlerProcessorUnit.serializer()
            "dataStoreHandler" -> when ((element["method"] as? JsonPrimitive)?.content) {
                "SET_DATA" -> DataStoreHandlerProcessorUnit.DataStoreSetDataHandler.serializer()
                "PUSH_ARRAY_DATA" -> DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler.serializer()
                "INSERT_ARRAY_DATA" -> DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler.serializer()
                "DELETE_DATA" -> DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler.serializer()
                "EMPTY_DATA" -> DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler.serializer()
                else -> return UnknownProcessorUnit(type)
            }
            else -> return UnknownProcessorUnit(type)
        }
        // Decodes the same element, type key included, with the decoder's own Json instance, so
        // that instance's settings apply to the unit's fields too.
        return input.json.decodeFromJsonElement(serializer, element)
    }

    /**
     * Writes only {"type": ...}; none of the unit's other fields are encoded.
     */
    override fun serialize(encoder: Encoder, value: ProcessorUnit) {
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(mapOf("type" to JsonPrimitive(value.type))))
    }
}
