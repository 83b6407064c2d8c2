/*
 * Base for processor units. A unit subscribes to the bus events named in its bindings, maps each
 * one to a method, runs the subclass's handle and publishes that method's after-event with the
 * result. Bindings map a bound event name to a pair of method and after-event, so both the
 * incoming lookup and the outgoing name come from one map. Events are handled one at a time in
 * arrival order, and a failing handle still produces an after-event.
 */
package com.quasatra.app.morpheus.machine.processorunit

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** Initializing subscribes the unit to its bound events; in Ready each is handled. */
sealed class UnitState {
    data object Initializing : UnitState()
    data object Ready : UnitState()
}

/** A bound event of a unit: its method (the unit's own name for it) and the payload it came with. */
data class UnitEvent(val method: String, val payload: JsonObject)

/**
 * A processor unit whose methods each answer one bound event: [handle] does the work, then the
 * method's after-event is published on the unit's channel and announced on the system channel.
 */
abstract class UnitStateMachine(
    private val context: ContextBase,
    private val scope: CoroutineScope,
    override val channelName: String,
    /** Bound event name to method, and method to its after-event name (null: "<METHOD>_AFTER"). */
    private val bindings: Map<String, Pair<String, String?>>,
) : DCStateMachine<UnitState, UnitEvent>(UnitState.Initializing) {

    /**
     * Held in a field because unsubscribing matches this exact lambda; each event is dispatched
     * from a new coroutine in scope.
     */
    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch { dispatchEvent(event) } }

    init {
        spec {
            inState<UnitState.Initializing> {
                // Subscribes, then moves straight to Ready; the launch in setupEventSubscriber may
                // finish later, depending on the scope's dispatcher.
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { UnitState.Ready }
                }
            }
            inState<UnitState.Ready> {
                // ORDERED makes each event wait for the one before it to finish, so after-events
                // come out in the order their events came in.
                on<UnitEvent>(ExecutionPolicy.ORDERED) { event, state ->
                    val result = try {
                        handle(event.method, event.payload)
                    } catch (e: Exception) {
                        DCLogger.log(LogLevel.Error) { "[KERNEL] ${context.id} ${event.method} failed: $e" }
                        // A failing method gives a null result, and the after-event still goes
                        // out.
                        null
                    }
                    // With bindings {"LOAD" to ("fetch" to null)}, fetch's after-event is
                    // "fetch_AFTER"; a named after-event is used as given.
                    val after = bindings.values.firstOrNull { it.first == event.method }?.second ?: "${event.method}_AFTER"
                    // Published on the unit's own channel with the result under "data", then
                    // announced on the system channel.
                    context.appGlobal.eventEmitter.publish(channelName, EventPayload(after, mapOf("data" to result)))
                    context.publishRunAfterToSystemChannel(after, channelName)
                    state.noChange()
                }
            }
        }
    }

    /** Does the method's work; its result goes with the after-event as "data". */
    protected abstract suspend fun handle(method: String, payload: JsonObject): Any?

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // With no bound events the unit never subscribes, and no event can reach handle.
        if (bindings.isEmpty()) return
        scope.launch {
            // The bound event names become the target events, so the bus filters out everything
            // else before dispatchEvent is called.
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(bindings.keys.toList(), context.id), eventListener)
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        // Types without a binding are dropped.
        val method = bindings[event.type]?.first ?: return
        // The payload is converted to JSON and cast to an object; a payload that converts to
        // anything else throws here.
        dispatchEvent(UnitEvent(method, event.payload.toJsonElement() as JsonObject))
    }

    override suspend fun dispatchEvent(event: UnitEvent) {
        dispatch(event)
    }

    /**
     * bindings(Triple("fetch","LOAD",null), Triple("save",null,"SAVED")) gives {"LOAD" to ("fetch"
     * to null)}, because a method with no event is left out. path("user","profile") is
     * "user.profile", path("user",null) is "user", and path("",null) is null.
     */
    companion object {
        /** The bindings of the (event, after-event) pairs that are bound, by method. */
        fun bindings(vararg methods: Triple<String, String?, String?>): Map<String, Pair<String, String?>> =
            methods.mapNotNull { (method, event, after) -> event?.let { it to (method to after) } }.toMap()

        /** The data store path a unit writes: the processor's root path, then the unit's own. */
        fun path(root: String, own: String?): String? =
            listOf(root, own.orEmpty()).filter { it.isNotEmpty() }.joinToString(".").ifEmpty { null }
    }
}
