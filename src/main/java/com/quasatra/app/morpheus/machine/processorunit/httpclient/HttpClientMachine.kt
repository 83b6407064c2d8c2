/*
 * Runs an HTTP processor unit bound to one event, FETCH. The context is built by from, which
 * resolves the data store target once from the processor root and the unit's own path. On each
 * event, handle sends the request with a lazily built ktor client that shares the app's cookie
 * storage, server config and domain. It parses a successful body as JSON, stores it at the target
 * path and returns it. create wraps the state machine into a DCMachine.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.UnitEvent
import com.quasatra.app.morpheus.machine.processorunit.UnitState
import com.quasatra.app.morpheus.machine.processorunit.UnitStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** An HTTP unit: the request it sends and where it keeps the answer. */
class HttpClientMachineContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val targetPath: String?,
    val unit: HttpClientProcessorUnit,
) : ContextBase() {
    companion object {
        /**
         * targetPath comes from UnitStateMachine.path; when that is null, answers are returned but
         * never stored.
         */
        fun from(id: String, appGlobal: AppGlobal, channelName: String, rootDataStorePath: String, unit: HttpClientProcessorUnit) =
            HttpClientMachineContext(id, appGlobal, channelName, UnitStateMachine.path(rootDataStorePath, unit.dataStorePath), unit)
    }
}

/**
 * Sends the unit's request (the payload's "url" and "body" replace the configured ones) and keeps
 * the JSON answer at the unit's data store path; a failed request keeps nothing.
 */
class HttpClientStateMachine(private val context: HttpClientMachineContext) : UnitStateMachine(
    context, UnitScope, context.processorChannelName,
    bindings(Triple("FETCH", context.unit.bindFetchEvent, context.unit.bindFetchAfterEvent)),
) {
    /**
     * The client is built on the first request and then reused for every later request of this
     * unit.
     */
    private val client by lazy {
        ktorClient(context.appGlobal.cookiesStorage, context.appGlobal.serverConfig, context.appGlobal.currentDomain)
    }

    override suspend fun handle(method: String, payload: JsonObject): Any? {
        // A string "url" in the payload takes precedence over the configured URL.
        val url = (payload["url"] as? JsonPrimitive)?.content ?: context.unit.url
        val response = client.request(url) {
            // The HTTP method always comes from the unit's config, never from the payload.
            this.method = HttpMethod.parse(context.unit.method)
            // A JSON body and its content type are sent only when the payload has a "body" key;
            // the body is re-encoded as JSON text.
            payload["body"]?.let {
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(JsonElement.serializer(), it))
            }
        }
        // A non-2xx status returns null and leaves the data store unchanged.
        if (!response.status.isSuccess()) return null
        // A body that is not JSON makes parsing throw, so nothing is stored.
        val answer = json.parseToJsonElement(response.bodyAsText())
        // Without a target path the answer is only returned.
        context.targetPath?.let { context.appGlobal.innerDataStore.setData(it, answer) }
        return answer
    }
}

object HttpClientMachine {
    fun create(context: HttpClientMachineContext): DCMachine<UnitState, UnitEvent, HttpClientMachineContext> =
        DCMachine(context, HttpClientStateMachine(context))
}
