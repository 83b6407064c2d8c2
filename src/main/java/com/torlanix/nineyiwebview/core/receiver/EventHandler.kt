/*
 * Lets a web-bridge handler plug into whichever step name it overrides. The bridge calls only
 * setExecutor and execute. Each default forwards to the next, ending in a no-op for the executor
 * and null for the answer. A handler supplies parse and overrides one link of each chain.
 */
package com.torlanix.nineyiwebview.core.receiver

import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope

/**
 * Handles one event that the shop's web page posts to the app's web view bridge, found by its
 * [method] and [eventName]. The bridge hands it its [ActionExecutor] with [setExecutor] and each
 * event with [execute]: the event's JSON is parsed with [parse] and the result handed to [handle].
 * A non-null answer goes back to the page under the event's callback id.
 *
 * Handlers name these steps differently; each name is a default that hands on to the next, so a
 * handler overrides the one it names and the bridge reaches it:
 * - executor: setExecutor, prepare, bind, attach, bindExecutor, attachExecutor;
 * - the event's JSON: execute, receive, dispatch, handle (all with the JSON as a String);
 * - the parsed event: handle, handleEvent, process, dispatch, handleCallback.
 */
interface EventHandler {
    /**
     * Together with method, identifies the event this handler answers.
     */
    val eventName: String?
    val method: TrackingMethod?

    fun setExecutor(executor: ActionExecutor) = prepare(executor)
    fun prepare(executor: ActionExecutor) = bind(executor)
    fun bind(executor: ActionExecutor) = attach(executor)
    fun attach(executor: ActionExecutor) = bindExecutor(executor)
    fun bindExecutor(executor: ActionExecutor) = attachExecutor(executor)
    /**
     * End of the executor chain: a handler that overrides none of these steps keeps no executor.
     */
    fun attachExecutor(executor: ActionExecutor) {}

    fun execute(scope: EventScope, json: String?, callbackId: String?): String? = receive(scope, json, callbackId)
    fun receive(scope: EventScope, json: String?, callbackId: String?): String? = dispatch(scope, json, callbackId)
    /**
     * dispatch has a String? overload and an Any? overload; the argument's static type decides
     * which one runs, so an override must match the step it means.
     */
    fun dispatch(scope: EventScope, json: String?, callbackId: String?): String? = handle(scope, json, callbackId)
    /**
     * A null json skips parse and passes null data. The cast to Any? selects the data overload of
     * handle instead of recursing into this one.
     */
    fun handle(scope: EventScope, json: String?, callbackId: String?): String? =
        handle(scope, json?.let { parse(it) } as Any?, callbackId)

    fun handle(scope: EventScope, data: Any?, callbackId: String?): String? = handleEvent(scope, data, callbackId)
    fun handleEvent(scope: EventScope, data: Any?, callbackId: String?): String? = process(scope, data, callbackId)
    fun process(scope: EventScope, data: Any?, callbackId: String?): String? = dispatch(scope, data, callbackId)
    fun dispatch(scope: EventScope, data: Any?, callbackId: String?): String? = handleCallback(scope, data, callbackId)
    /**
     * Defaults to null, so the page gets no reply unless some step in the chain is overridden.
     */
    fun handleCallback(scope: EventScope, data: Any?, callbackId: String?): String? = null

    /**
     * The only abstract member; it runs only for a non-null json.
     */
    fun parse(json: String): Any?
}
