/*
 * Picks one route for a path and language by running JavaScript. match turns the RouteData list
 * into a JSON array of plain maps and gives script to a new engine under the name routePathScript.
 * It then runs the call built by generateMatchedPathScript and decodes the result text back into
 * RouteData. A null script, an engine failure, a null result or a result that does not decode all
 * make match return null, with failures written to the error log.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.aggregate.RouteData

import j.f_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class RoutePathJSMatcher {
    var script: String? = null

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    fun match(
        path: String?,
        lang: String?,
        routeList: List<RouteData>,
    ): RouteData? {
        // Only these six fields reach the script, with the id under the key _id.
        val routes =
            routeList
                .map {
                    mapOf(
                        "_id" to it.id,
                        "path" to it.path,
                        "lang" to it.lang,
                        "channel" to it.channel,
                        "pageId" to it.pageId,
                        "tags" to it.tags,
                    )
                }.toJsonElement()

        val evalEngine = f_2.a_2.a(dispatcher)
        var result: Any? = null
        script?.let {
            try {
                evalEngine.b(it, "routePathScript")
                val script = generateMatchedPathScript(path, lang, routes)
                result = evalEngine.a.b(script, "?")
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { Error(path = path, lang = lang, exception = e).toString() }
            } finally {
                evalEngine.a()
            }
        }
        if (result == null) {
            return null
        }
        var data: RouteData? = null
        try {
            val str = result.toString()
            // The engine's value must print as JSON in RouteData's serial form.
            data = json.decodeFromString<RouteData>(str)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { ConvertError(e).toString() }
        }
        return data
    }

    data class Error(
        val path: String?,
        val lang: String?,
        val exception: Exception,
    ) {
        override fun toString(): String {
            return "MATCH ROUTE,error when evaluate path $path & $lang:\r\n$exception"
        }
    }

    data class ConvertError(
        val exception: Exception,
    ) {
        override fun toString(): String {
            return "MATCH ROUTE:,When Convert route to RouteData Error.\r\n$exception"
        }
    }
}

/**
 * Writes a self-invoking function that calls globalThis.routePathScript.findRoute with the path,
 * language and route array; routeList is inlined as JSON text, which JavaScript reads as an array
 * literal.
 */
fun generateMatchedPathScript(
    path: String?,
    lang: String?,
    routeList: JsonElement,
): String {
    if (path != null && lang != null) {
        // path and lang are written as escaped JS string literals
        return "\n     (function isMatched() {\n         var target = globalThis.routePathScript.findRoute(${JsonPrimitive(path)}, ${JsonPrimitive(lang)}, $routeList);\n        return target;\n     })();\n    "
    }
    // Either argument null gives an empty script with no findRoute call.
    return ""
}
