/*
 * Runs a URL parser unit bound to three events through UnitStateMachine bindings, all handled by
 * one method. handle picks the operation by method name and computes the result with
 * android.net.Uri. It writes a non-null result to the path built from the processor root and the
 * unit's own path, then returns the result. create wraps the state machine into a DCMachine.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import android.net.Uri
import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.UnitEvent
import com.quasatra.app.morpheus.machine.processorunit.UnitState
import com.quasatra.app.morpheus.machine.processorunit.UnitStateMachine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A URL parser unit: where it keeps its results, and its bound events. */
class UrlParserContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val processorRootDataStorePath: String,
    val dataStorePath: String?,
    val bindEncodeURIComponentEvent: String?,
    val bindEncodeURIComponentAfterEvent: String?,
    val bindReplaceLinkEvent: String?,
    val bindReplaceLinkAfterEvent: String?,
    val bindGetQueryStringEvent: String?,
    val bindGetQueryStringAfterEvent: String?,
    val optionMapping: List<String>?,
) : ContextBase()

/**
 * Encodes a URI component ("value"), replaces a link's query parameters ("url", "query") or reads
 * a link's query string ("url") into a map; the result goes to the unit's data store path.
 */
class UrlParserStateMachine(private val context: UrlParserContext) : UnitStateMachine(
    context, UnitScope, context.processorChannelName,
    bindings(
        Triple("ENCODE_URI_COMPONENT", context.bindEncodeURIComponentEvent, context.bindEncodeURIComponentAfterEvent),
        Triple("REPLACE_LINK", context.bindReplaceLinkEvent, context.bindReplaceLinkAfterEvent),
        Triple("GET_QUERY_STRING", context.bindGetQueryStringEvent, context.bindGetQueryStringAfterEvent),
    ),
) {
    override suspend fun handle(method: String, payload: JsonObject): Any? {
        // Any method other than the first two, GET_QUERY_STRING included, reads the query into a
        // map from each name to its first value, so "?a=1&a=2" gives a to "1".
        val result: Any? = when (method) {
            "ENCODE_URI_COMPONENT" -> Uri.encode(payload.text("value"))
            "REPLACE_LINK" -> {
                // A missing "url" parses as the empty string.
                val uri = Uri.parse(payload.text("url"))
                // A missing or non-object "query" acts as an empty one, so the link keeps all its
                // parameters.
                val query = payload["query"] as? JsonObject ?: JsonObject(emptyMap())
                // Clearing first, then re-adding, lets replaced names move to the end while kept
                // names stay in their order.
                val builder = uri.buildUpon().clearQuery()
                // Names not being replaced keep all their repeated values; "?x=1&x=2&y=3" with
                // query {"y":"9","z":"0"} keeps x=1&x=2.
                uri.queryParameterNames.filter { it !in query }.forEach { name ->
                    uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
                }
                // Replacement values are appended after them, so the example ends as
                // "?x=1&x=2&y=9&z=0".
                query.forEach { (name, value) -> builder.appendQueryParameter(name, (value as? JsonPrimitive)?.content) }
                builder.build().toString()
            }
            else -> Uri.parse(payload.text("url")).let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it) } }
        }
        // A null result is never written; with no path, nothing is written and the result is only
        // returned.
        path(context.processorRootDataStorePath, context.dataStorePath)?.let { path ->
            result?.let { context.appGlobal.innerDataStore.setData(path, it) }
        }
        return result
    }

    /**
     * A missing or non-primitive key reads as the empty string.
     */
    private fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.content.orEmpty()
}

object UrlParserMachine {
    fun create(context: UrlParserContext): DCMachine<UnitState, UnitEvent, UrlParserContext> =
        DCMachine(context, UrlParserStateMachine(context))
}
