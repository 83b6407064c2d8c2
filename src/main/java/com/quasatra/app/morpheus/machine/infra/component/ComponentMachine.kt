package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.infra.MachineUnit
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull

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
            val component = deps[componentId] as? DCComponentRaw ?: return null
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
 * Runs a component: fetches its config if the page didn't bring it, spawns its processors' units,
 * subscribes their actions to the events they listen for, runs their init actions, then is Ready.
 */
class ComponentMachine(val context: ComponentContext, private val scope: CoroutineScope) {
    private val state = MutableStateFlow<ComponentState>(ComponentState.Checking)
    val machineState: StateFlow<ComponentState> get() = state

    private var units: List<MachineUnit> = emptyList()
    private var subscribers: Map<String, Job> = emptyMap()

    suspend fun start() {
        if (context.depth > MAX_DEPTH) {
            state.value = ComponentState.ExceedDepth
            return
        }
        val config = context.config ?: try {
            state.value = ComponentState.Fetching
            val related = context.appGlobal.infraService.getComponentRelatedConfig(context.componentId)
            ComponentConfig.from(context.componentId, related.deps + listOfNotNull(related.component).associateBy { it.id })
                .also { context.config = it }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] component ${context.componentId} failed: $e" }
            state.value = ComponentState.Failure(ErrorInfo.fromDCApi(ErrorEndpointItem.ComponentRelated, e))
            return
        }
        if (config == null) {
            state.value = ComponentState.Failure(ErrorInfo.fromDCApi(ErrorEndpointItem.ComponentRelated, NoSuchElementException(context.componentId)))
            return
        }
        state.value = ComponentState.Initializing
        val processorIds = config.component.processorIds
        units = context.spawnProcessorUnit(processorIds, config.processors, context.id, emptyMap(), context.id)
        withTimeoutOrNull(UNIT_START_TIMEOUT_MS) { units.forEach { it.machine.awaitReady() } }
        subscribers = context.getSubscriberMap(processorIds, config.processors, emptyMap(), null, scope, context.id)
        context.runInitActions(context.getInitActions(processorIds, config.processors, context.id))
        state.value = ComponentState.Ready
    }

    fun stop() {
        subscribers.values.forEach { it.cancel() }
        units.forEach { it.machine.stop() }
    }

    companion object {
        /** Components nested deeper than this are not drawn (a component holding itself). */
        const val MAX_DEPTH = 10

        /** How long the init actions wait for the units to listen. */
        const val UNIT_START_TIMEOUT_MS = 2_000L
    }
}
