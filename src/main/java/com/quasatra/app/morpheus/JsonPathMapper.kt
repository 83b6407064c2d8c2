/*
 * Applies the parser's rules to JSON and remembers results in the given cache, keyed by a SHA-256
 * hash of the input and the rules. queriesToJsonElement serializes the element and sends each rule
 * through queryToJsonElement, whose cache entry runs the parser and decodes its output.
 * queriesToString decodes the string, runs queriesToJsonElement through its own cache entry, and
 * encodes the result again. Both FunctionCache instances store into the same cache object.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.Cache
import com.quasatra.app.morpheus.cache.FunctionCache
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json

import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonPathMapper(
    jmespathScript: String?,
    cache: Cache<String, JsonElement>
) {
    companion object {
        const val MEMORY_CACHE_CAPACITY = 2000
    }

    private val parser: JmesPathParser = JmesPathParser().apply {
        jmesExtScript = jmespathScript
    }

    /**
     * The key hashes the raw string and the list's toString, so the same JSON with different
     * whitespace gets a different key.
     */
    private val cacheForIos = FunctionCache<JmesPathParamsForIos, String, JsonElement>(
        cache = cache,
        keyProvider = { params -> "${params.inputJsonString}_${ params.rules }".hash() },
        function = { params ->
            queriesToJsonElement(json.decodeFromString(JsonElement.serializer(), params.inputJsonString), params.rules)
        }
    )

    private val cacheForAndroid = FunctionCache<JmesPathParams, String, JsonElement>(
        cache = cache,
        keyProvider = { params -> "${params.jsonInput}_${ params.rule }".hash() },
        function = { params ->
            Json.decodeFromString(JsonElement.serializer(), parser.evaluate(params.jsonInput, params.rule))
        }
    )

    // Hex-encoded digest of the string's UTF-8 bytes, used as cache key
    @OptIn(ExperimentalStdlibApi::class)
    private fun String.hash(): String {
        return MessageDigest.getInstance("SHA-256").digest(this.encodeToByteArray()).toHexString()
    }

    // Use the parser script to extract data from the input
    private fun queryToJsonElement(
        inputJson: String,
        rule: String,
    ): JsonElement {
        val params = JmesPathParams(inputJson, rule)
        return cacheForAndroid.get(params)
    }

    // Use multiples rules at once
    fun queriesToJsonElement(
        inputJson: JsonElement,
        rules: List<String>,
    ): JsonElement {
        // Starting from the input means an empty rule list returns it unchanged, because forEach
        // never runs.
        var jsonOutputElement = inputJson
        try {
            // Single rule: query the serialized input directly
            if (rules.size == 1) {
                jsonOutputElement = queryToJsonElement(
                    inputJson = json.encodeToString(JsonElement.serializer(), jsonOutputElement),
                    rule = rules.first()
                )
            } else {
                // Input that is not an object, with zero or several rules, is returned as is.
                if (inputJson is JsonObject) {
                    rules.forEach { rule ->
                        val currentObj = jsonOutputElement as JsonObject
                        // putAll runs after the copy, so the original input's keys win over the
                        // last result's keys. For example, input {a:1} and result {a:2,b:3} merge
                        // to {a:1,b:3}.
                        val mergedMap = currentObj.toMutableMap().apply {
                            putAll(inputJson)
                        }
                        val newObj = JsonObject(mergedMap)

                        // Apply jmespath query
                        val result = queryToJsonElement(
                            inputJson = json.encodeToString(JsonObject.serializer(), newObj),
                            rule = rule
                        )

                        // Ensure result is still an object before continuing
                        if (result is JsonObject) {
                            // A non-object result is dropped, so the next rule sees the previous
                            // object.
                            jsonOutputElement = result
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a parse error from an earlier rule, discards all rule results
            // and falls back to the original input.
            DCLogger.log(LogLevel.Error) {e.message.toString()}
            return inputJson
        }
        return jsonOutputElement
    }

    // Wrapper around the core logic for iOS
    fun queriesToString(
        inputJsonString: String,
        rules: List<String>
    ): String {
        val params = JmesPathParamsForIos(inputJsonString, rules)
        // Calls the memoized function
        val resultJsonElement: JsonElement = cacheForIos.get(params)

        // Convert the final JsonElement back to a String for iOS
        return json.encodeToString(JsonElement.serializer(), resultJsonElement)
    }
}
