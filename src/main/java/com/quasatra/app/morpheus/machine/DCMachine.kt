/*
 * Base types for the engine's state machines, and a runner for them. A machine is built from a
 * context and a FlowRedux state machine. The runner collects its state, which is what keeps the
 * machine going, and notes when it first reaches a state named Ready. Bus events reach a machine
 * through its subscriber, are turned into the machine's own event type and are dispatched to its
 * spec.
 */
package com.quasatra.app.morpheus.machine

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.AppScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What every machine's context knows: its id, the app it runs in, and its parent's id. */
abstract class ContextBase {
    /**
     * Ids are dot-separated, and parent drops the last segment: "app.c1.p1" has parent "app.c1",
     * and "app" has parent "".
     */
    abstract val id: String
    abstract val appGlobal: AppGlobal

    /** The id of what spawned this machine: its id up to the last dot. */
    open val parent: String get() = id.substringBeforeLast('.', "")

    open val logDisplayName: String get() = id
}

/**
 * A state machine that listens on its channel of the event bus: bus events become its own events
 * ([dispatchEvent]), which its spec handles.
 */
abstract class DCStateMachine<S : Any, E : Any>(initialState: S) : FlowReduxStateMachine<S, E>(initialState) {
    abstract val channelName: String

    abstract fun setupEventSubscriber(eventEmitter: IEventEmitter)

    abstract fun clearEventSubscriber()

    /**
     * Entry point for bus events; the other overload feeds the machine's own events to its spec.
     */
    abstract suspend fun dispatchEvent(event: EventPayload)

    abstract suspend fun dispatchEvent(event: E)
}

/**
 * Where processor units run: their bus subscriptions and events are handled at once on the thread
 * that starts or publishes them, so a unit listens as soon as it is Ready.
 */
val UnitScope = CoroutineScope(AppScope.coroutineContext + SupervisorJob() + Dispatchers.Unconfined)

/** A running machine: its state machine, collected in [scope] until [stop]. */
class DCMachine<S : Any, E : Any, C : ContextBase>(
    val context: C,
    val stateMachine: DCStateMachine<S, E>,
    scope: CoroutineScope = AppScope,
) {
    private val ready = CompletableDeferred<Unit>()
    // Launched at construction, so the machine runs from the moment the runner exists. Ready is
    // recognised by class simple name, so any state class named Ready counts.
    private val job: Job = scope.launch {
        // Completing an already completed deferred does nothing, so later returns to Ready are
        // ignored.
        stateMachine.state.collect { if (it::class.simpleName == "Ready") ready.complete(Unit) }
    }

    /** Waits until the machine has reached its Ready state (and so listens on its channel). */
    suspend fun awaitReady() = ready.await()

    // Unsubscribes first so that no bus event is dispatched to a machine whose collection is being
    // cancelled. A caller still in awaitReady stays suspended if Ready never came.
    fun stop() {
        stateMachine.clearEventSubscriber()
        job.cancel()
    }
}
