/*
 * Converts arbitrary Kotlin values into kotlinx JsonElements, recursing through maps, iterables
 * and arrays. It is the writing half used by AnySerializer and by the event payload readers.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Turns a plain value (null, Boolean, Number, String, Map, List, array or a JsonElement) into
 * the JsonElement that holds it; any other value becomes its string form.
 */
fun Any?.toJsonElement(): JsonElement =
    when (this) {
        // Order matters: an existing JsonElement is passed through unchanged before any primitive
        // checks. Map keys become their toString, so mapOf(1 to listOf("a", null)) gives
        // {"1":["a",null]}.
        null -> JsonNull
        is JsonElement -> this
        is Boolean -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
        is Iterable<*> -> JsonArray(map { it.toJsonElement() })
        is Array<*> -> JsonArray(map { it.toJsonElement() })
        else -> JsonPrimitive(toString())
    }
