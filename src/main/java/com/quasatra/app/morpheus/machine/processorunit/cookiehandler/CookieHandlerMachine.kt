/*
 * Runs a cookie processor unit that answers two bound events, GET_COOKIE and SET_COOKIE, through
 * the shared UnitStateMachine bindings. A request's JSON payload flows into handle, which works on
 * the app-wide cookie storage for the current domain. On a read it also writes the result into the
 * inner data store. The create factory pairs a context with its state machine so the caller gets a
 * DCMachine.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.UnitEvent
import com.quasatra.app.morpheus.machine.processorunit.UnitState
import com.quasatra.app.morpheus.machine.processorunit.UnitStateMachine
import io.ktor.http.Cookie
import io.ktor.http.Url
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A cookie unit: where it keeps what it reads, and its bound events. */
class CookieHandlerContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val dataStorePath: String?,
    val bindGetCookieEvent: String?,
    val bindGetCookieAfterEvent: String?,
    val bindSetCookieEvent: String?,
    val bindSetCookieAfterEvent: String?,
    val processorRootDataStorePath: String,
    val dataMapping: List<String>?,
    val optionMapping: List<String>?,
) : ContextBase()

/**
 * Reads the site's cookie "name" into the data store, or sets cookie "name" to "value" for the
 * site's domain, in the engine's cookie storage.
 */
class CookieHandlerStateMachine(private val context: CookieHandlerContext) : UnitStateMachine(
    context, UnitScope, context.processorChannelName,
    bindings(
        Triple("GET_COOKIE", context.bindGetCookieEvent, context.bindGetCookieAfterEvent),
        Triple("SET_COOKIE", context.bindSetCookieEvent, context.bindSetCookieAfterEvent),
    ),
) {
    override suspend fun handle(method: String, payload: JsonObject): Any? {
        // A missing or non-primitive "name" becomes the empty string.
        val name = (payload["name"] as? JsonPrimitive)?.content.orEmpty()
        val siteUrl = Url("https://${context.appGlobal.currentDomain}/")
        val storage = context.appGlobal.cookiesStorage
        return if (method == "SET_COOKIE") {
            val value = (payload["value"] as? JsonPrimitive)?.content.orEmpty()
            // The cookie's domain is set to the current domain, and the value just written is
            // returned as the result.
            storage.addCookie(siteUrl, Cookie(name, value, domain = context.appGlobal.currentDomain))
            value
        } else {
            // Only the first cookie with a matching name is used; none gives null.
            val value = storage.get(siteUrl).firstOrNull { it.name == name }?.value
            // An absent cookie is stored as the empty string, while the method still returns null;
            // with no data store path nothing is stored.
            path(context.processorRootDataStorePath, context.dataStorePath)?.let { path ->
                context.appGlobal.innerDataStore.setData(path, value ?: "")
            }
            value
        }
    }
}

/**
 * Builds the unit's DCMachine from its context and a fresh state machine.
 */
object CookieHandlerMachine {
    fun create(context: CookieHandlerContext): DCMachine<UnitState, UnitEvent, CookieHandlerContext> =
        DCMachine(context, CookieHandlerStateMachine(context))
}
