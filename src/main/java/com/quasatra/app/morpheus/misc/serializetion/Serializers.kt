/*
 * Defines the shared Json instance the engine decodes configs with, plus two serializers built on
 * it. StringUnionSerializer accepts a string or a list of strings and always writes a list.
 * AnySerializer maps any JSON value to plain Kotlin values and back, using toJsonElement for the
 * writing side. Both cast to the Json decoder or encoder, so they work only with the Json format.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The engine's JSON: unknown keys are skipped, a nullable field the config leaves out is null,
 * and defaults are written, as the configs need.
 */
@OptIn(ExperimentalSerializationApi::class)
val json = Json {
    // Keys with no matching property are skipped instead of failing.
    ignoreUnknownKeys = true
    // A null property is left out on write, and a missing nullable one reads as null.
    explicitNulls = false
    // Properties are written even when they equal their defaults.
    encodeDefaults = true
    // Also accepts relaxed JSON such as unquoted strings.
    isLenient = true
}

/** A list of strings that the config may also give as one string. */
object StringUnionSerializer : KSerializer<List<String>?> {
    /**
     * The descriptor is that of a plain list of strings.
     */
    private val list = ListSerializer(String.serializer())
    override val descriptor: SerialDescriptor = list.descriptor

    /**
     * ["a","b"] gives both strings, "a" gives ["a"], 5 gives ["5"], JSON null gives null, and an
     * object throws; a list item that is not a primitive fails the cast.
     */
    override fun deserialize(decoder: Decoder): List<String>? =
        when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonArray -> element.map { (it as JsonPrimitive).content }
            is JsonPrimitive -> if (element is JsonNull) null else listOf(element.content)
            is JsonObject -> throw IllegalArgumentException("expected a string or a list of strings, got $element")
        }

    /**
     * Always writes an array, so a single string reads back as a one-item list.
     */
    override fun serialize(encoder: Encoder, value: List<String>?) {
        (encoder as JsonEncoder).encodeJsonElement(value?.let { JsonArray(it.map(::JsonPrimitive)) } ?: JsonNull)
    }
}

/** Any JSON value as plain Kotlin: null, Boolean, Long, Double, String, Map or List. */
object AnySerializer : KSerializer<Any?> {
    /**
     * The descriptor is that of a JSON element, since any value may appear.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * Decodes the raw JSON element first, then converts it with toAny.
     */
    override fun deserialize(decoder: Decoder): Any? = (decoder as JsonDecoder).decodeJsonElement().toAny()

    override fun serialize(encoder: Encoder, value: Any?) {
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())
    }

    /**
     * Maps and lists are converted recursively, item by item.
     */
    private fun JsonElement.toAny(): Any? = when (this) {
        // A quoted "7" stays a String; unquoted, true gives Boolean, 7 gives Long and 7.5 gives
        // Double, and a number too big for Long falls to Double.
        JsonNull -> null
        is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
        is JsonObject -> mapValues { it.value.toAny() }
        is JsonArray -> map { it.toAny() }
    }
}
