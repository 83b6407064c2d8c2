package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.Cache
import com.quasatra.app.morpheus.cache.FunctionCache
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json

import e1.a_2

import gw.b0_2
import gw.b_2
import gw.j_2
import gw.q_2

class JsonPathMapper(
    jmespathScript: String?,
    cache: Cache<String, j_2>
) {
    companion object {
        const val MEMORY_CACHE_CAPACITY = 2000
    }

    private val parser: JmesPathParser = JmesPathParser().apply {
        setJmesExtScript(jmespathScript)
    }

    /**
     * The iOS and Android caches share one storage; keys are hashes of input plus rules, so both
     * paths can hit the same store.
     */
    private val cacheForIos = FunctionCache<JmesPathParamsForIos, String, j_2>(
        storage = cache,
        keyMapper = { params -> "${params.inputJsonString}_${ params.rules }".hash() },
        compute = { params ->
            queriesToJsonElement(json.b(q_2.a_5, params.inputJsonString), params.rules)
        }
    )

    private val cacheForAndroid = FunctionCache<JmesPathParams, String, j_2>(
        storage = cache,
        keyMapper = { params -> "${params.jsonInput}_${ params.rule }".hash() },
        compute = { params ->
            b_2.d.b(q_2.a_5, parser.evaluate(params.jsonInput, params.rule))
        }
    )

    // Hex-encoded digest of the string's UTF-8 bytes, used as cache key
    @OptIn(ExperimentalStdlibApi::class)
    private fun String.hash(): String {
        return a_2.q3_2.c.createDigest().a(this.encodeToByteArray()).toHexString()
    }

    // Use the parser script to extract data from the input
    private fun queryToJsonElement(
        inputJson: String,
        rule: String,
    ): j_2 {
        val params = JmesPathParams(inputJson, rule)
        return cacheForAndroid.get(params)
    }

    // Use multiples rules at once
    fun queriesToJsonElement(
        inputJson: j_2,
        rules: List<String>,
    ): j_2 {
        // An empty rules list falls to the multi-rule branch and returns the input unchanged.
        var jsonOutputElement = inputJson
        try {
            // Single rule: query the serialized input directly
            if (rules.size == 1) {
                jsonOutputElement = queryToJsonElement(
                    inputJson = json.c(j_2.serializer(), jsonOutputElement),
                    rule = rules.first()
                )
            } else {
                // With several rules, a non-object input is returned unchanged; each rule sees the
                // previous result with the original input's keys put back over it.
                if (inputJson is b0_2) {
                    rules.forEach { rule ->
                        val currentObj = jsonOutputElement as b0_2
                        // putAll(inputJson) runs last, so original keys overwrite same-named keys
                        // produced by earlier rules.
                        val mergedMap = currentObj.toMutableMap().apply {
                            putAll(inputJson)
                        }
                        val newObj = b0_2(mergedMap)

                        // Apply jmespath query
                        val result = queryToJsonElement(
                            inputJson = json.c(b0_2.serializer(), newObj),
                            rule = rule
                        )

                        // Ensure result is still an object before continuing
                        if (result is b0_2) {
                            jsonOutputElement = result
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a rule error midway, discards partial results and returns the
            // untouched input.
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
        val resultJsonElement: j_2 = cacheForIos.get(params)

        // Convert the final JsonElement back to a String for iOS
        return json.c(j_2.serializer(), resultJsonElement)
    }
}
