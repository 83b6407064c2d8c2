/*
 * Describes a component on a page: its config, assembled from a dependency map, the states its
 * machine passes through, and a wrapper that mirrors those states into a flow. The wrapper's start
 * collects the inner state machine's state, which is what runs it, so start must be running for
 * the component to progress. stop tears down units and subscriptions but leaves cancelling start
 * to its caller.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Where a component's machine is: checking its config, fetching it, starting, ready, failed, too deep. */
sealed class ComponentState {
    data object Checking : ComponentState()
    data object Fetching : ComponentState()
    data object Initializing : ComponentState()
    data object Ready : ComponentState()
    data class Failure(val errorInfo: ErrorInfo) : ComponentState()
    data object ExceedDepth : ComponentState()
}

/** A component's config: itself, its template and its processors. */
data class ComponentConfig(
    val component: DCComponentRaw,
    val template: DCTemplateRaw?,
    val processors: Map<String, DCProcessorRaw>,
) {
    companion object {
        /** Null when [componentId] is no component of [deps]. */
        fun from(componentId: String, deps: Map<String, Dep>): ComponentConfig? {
            // Anything under componentId that is not a component, or nothing at all, gives null.
            val component = deps[componentId] as? DCComponentRaw ?: return null
            // A missing or mistyped template becomes null, and listed processors absent from deps
            // are left out: ids [p1, p2] with only p1 in deps give {p1}.
            return ComponentConfig(
                component,
                deps[component.templateId] as? DCTemplateRaw,
                component.processorIds.mapNotNull { id -> (deps[id] as? DCProcessorRaw)?.let { id to it } }.toMap(),
            )
        }
    }
}

/** One component on a page: its instance id, its config (null until fetched) and how deep it is nested. */
class ComponentContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val componentId: String,
    var config: ComponentConfig?,
    val depth: Int,
) : ContextBase()

/**
 * Runs a component's [ComponentStateMachine] in [scope] while [start] runs, its state as [machineState].
 */
class ComponentMachine(val context: ComponentContext, scope: CoroutineScope) {
    val stateMachine = ComponentStateMachine(context, scope)

    /**
     * Starts at Checking, as the inner machine does, so readers see a state before start is
     * called.
     */
    private val state = MutableStateFlow<ComponentState>(ComponentState.Checking)
    val machineState: StateFlow<ComponentState> get() = state

    /** Runs the machine: collects its state until the caller is cancelled. */
    suspend fun start() {
        // Suspends while collecting; cancel the calling coroutine to end it.
        stateMachine.state.collect { state.value = it }
    }

    /**
     * Does not end start's collection; the caller cancels that.
     */
    fun stop() = stateMachine.stop()
}
