/*
 * Drives one component from its config to Ready, then applies live edits from the editor. Checking
 * picks ExceedDepth, Fetching or Initializing. Fetching builds the config from the
 * component-related endpoint. Initializing spawns processor units, waits for them to listen,
 * subscribes their actions, renews the child config and runs init actions, then subscribes to the
 * editor channel. Units, subscriptions and init actions are kept in fields so that later edits can
 * stop or respawn just what changed, and context.config is replaced with a new value on each edit.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.MachineUnit
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * A component's machine: checks its config (fetching it if the page didn't bring it), spawns its
 * processors' units, subscribes their actions, runs their init actions, then is Ready, where the
 * design editor's live edits ([ComponentEvent], on the [EDITOR_CHANNEL]) change its config, bind
 * and unbind processors and respawn what depends on them ([ReadyStateBlock]).
 */
class ComponentStateMachine(
    val context: ComponentContext,
    private val scope: CoroutineScope,
) : DCStateMachine<ComponentState, ComponentEvent>(ComponentState.Checking) {

    /**
     * All components share this one channel.
     */
    override val channelName: String get() = EDITOR_CHANNEL

    /**
     * Running units of this component, replaced on each respawn; stopProcessorUnit removes them by
     * id prefix.
     */
    private var units: List<MachineUnit> = emptyList()
    /**
     * Subscription jobs keyed "<processorId>_…"; cancelling a job is how a subscription is
     * dropped.
     */
    private var subscribers: Map<String, Job> = emptyMap()
    /**
     * Computed by setInitActions and run by runInitActions, so the list that runs is the one last
     * computed.
     */
    private var initActions: List<DCActionRaw> = emptyList()

    /**
     * Seeded with the config the context was built with, which is null while it still needs
     * fetching.
     */
    private val childConfig = MutableStateFlow(context.config)

    /** The config the component's children are drawn from, renewed each time they are spawned. */
    val spawnedConfig: StateFlow<ComponentConfig?> get() = childConfig

    /**
     * Kept in a field because the bus removes listeners by reference. It hands each event to a
     * coroutine in scope rather than dispatching from inside publish.
     */
    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch { dispatchEvent(event) } }

    init {
        spec {
            inState<ComponentState.Checking> {
                // Depth is checked first, so a component nested too deep is never fetched: depth
                // 10 goes on, depth 11 stops.
                onEnter { state ->
                    when {
                        context.depth > MAX_DEPTH -> state.override { ComponentState.ExceedDepth }
                        context.config == null -> state.override { ComponentState.Fetching }
                        else -> state.override { ComponentState.Initializing }
                    }
                }
            }
            inState<ComponentState.Fetching> {
                onEnter { state ->
                    val next = try {
                        val related = context.appGlobal.infraService.getComponentRelatedConfig(context.componentId)
                        // The endpoint's component is added to its deps under its own id,
                        // replacing any dep with that id, so that from finds it by componentId.
                        val config = ComponentConfig.from(context.componentId, related.deps + listOfNotNull(related.component).associateBy { it.id })
                        // Set even when null, so the context shows that the fetch found no such
                        // component.
                        context.config = config
                        if (config == null) {
                            // A response without the component is a Failure just as a thrown error
                            // is, reported for the same endpoint.
                            ComponentState.Failure(ErrorInfo.fromDCApi(ErrorEndpointItem.ComponentRelated, NoSuchElementException(context.componentId)))
                        } else {
                            ComponentState.Initializing
                        }
                    } catch (e: Exception) {
                        // Any exception, from the network or from parsing, ends here as Failure.
                        DCLogger.log(LogLevel.Error) { "[KERNEL] component ${context.componentId} failed: $e" }
                        ComponentState.Failure(ErrorInfo.fromDCApi(ErrorEndpointItem.ComponentRelated, e))
                    }
                    state.override { next }
                }
            }
            inState<ComponentState.Initializing> {
                // Order matters: init actions run only after the units listen or the wait times
                // out, and the editor subscription comes last, just before Ready.
                onEnter { state ->
                    spawnProcessorUnit()
                    spawnSubscriber()
                    // Children get the new config only after this component's own units and
                    // subscriptions exist.
                    spawnChildComponent()
                    setInitActions()
                    runInitActions()
                    // Subscribed before the override, so an edit sent the moment Ready is reached
                    // is not lost.
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { ComponentState.Ready }
                }
            }
            // Ready's handlers live in ReadyStateBlock, which is given this machine.
            inState<ComponentState.Ready>(ReadyStateBlock(this@ComponentStateMachine))
        }
    }

    /**
     * Read from context.config on each access, so the next spawn after an edit sees the edited
     * lists; no config means empty lists.
     */
    private val processorIds: List<String> get() = context.config?.component?.processorIds.orEmpty()
    private val processors: Map<String, DCProcessorRaw> get() = context.config?.processors.orEmpty()

    /** Spawns the units of the listed processors that don't run yet, stops those no longer listed, and waits for them to listen. */
    suspend fun spawnProcessorUnit() {
        val spawned = context.spawnProcessorUnit(processorIds, processors, context.id, units.associate { it.id to it.machine }, context.id)
        // Units missing from the new result are stopped: with old units a and b and new units a
        // and c, only b stops.
        units.filter { old -> spawned.none { it.id == old.id } }.forEach { it.machine.stop() }
        units = spawned
        // One 2000 ms limit covers all units together, awaited in turn. On timeout
        // withTimeoutOrNull just returns null, and initialization goes on with some units possibly
        // not yet listening.
        withTimeoutOrNull(UNIT_START_TIMEOUT_MS) { units.forEach { it.machine.awaitReady() } }
    }

    /** Subscribes the listed processors' actions that aren't subscribed yet; drops those of processors no longer listed. */
    suspend fun spawnSubscriber() {
        val spawned = context.getSubscriberMap(processorIds, processors, subscribers, null, scope, context.id)
        // Same reconciliation as for units, but by key: jobs whose key is gone from the new map
        // are cancelled.
        subscribers.filterKeys { it !in spawned }.values.forEach { it.cancel() }
        subscribers = spawned
    }

    /** Hands the current config to the component's children, which are drawn again from it. */
    fun spawnChildComponent() {
        // A StateFlow emits only a value unequal to its current one, and ComponentConfig is a data
        // class, so setting an equal config does not redraw the children.
        childConfig.value = context.config
    }

    fun setInitActions() {
        // Built from the current processor lists and run separately by runInitActions.
        initActions = context.getInitActions(processorIds, processors, context.id)
    }

    suspend fun runInitActions() {
        context.runInitActions(initActions)
    }

    fun stopProcessorUnit(processorId: String) {
        // The trailing dot keeps processors apart: with app "app", instance "c1" and processor
        // "p1", the prefix "app.c1.p1." matches "app.c1.p1.fetch" but not "app.c1.p10.fetch".
        val prefix = "${context.appGlobal.id}.${context.id}.$processorId."
        units.filter { it.id.startsWith(prefix) }.forEach { it.machine.stop() }
        units = units.filterNot { it.id.startsWith(prefix) }
    }

    fun stopSubscriber(processorId: String) {
        // The underscore does the same for keys: "p1_" matches "p1_LOAD" but not "p10_LOAD".
        val (stopped, kept) = subscribers.entries.partition { it.key.startsWith("${processorId}_") }
        stopped.forEach { it.value.cancel() }
        subscribers = kept.associate { it.key to it.value }
    }

    fun bindProcessor(event: ComponentEvent.BindProcessor) {
        // With no config yet there is nothing to bind to, and the event is ignored.
        val config = context.config ?: return
        // Adds the processor under its id, or replaces the one already there; processorIds, which
        // decide what spawns, are not touched here.
        context.config = config.copy(processors = config.processors + (event.processor.id to event.processor))
    }

    fun unbindProcessor(event: ComponentEvent.UnbindProcessor) {
        val config = context.config ?: return
        // Removing an id that is not present leaves the map unchanged.
        context.config = config.copy(processors = config.processors - event.processorId)
    }

    /** Writes [value] at [path] of the component's config (e.g. "name", "data.title.text", "processorIds"). */
    fun editConfig(path: String, value: Any?) = changeComponent { ObjectPath.set(it, path, value ?: JsonNull) }

    fun deleteConfig(event: ComponentEvent.DeleteConfig) = changeComponent { ObjectPath.delete(it, event.path) }

    /**
     * A null value is inserted as JSON null, and index is handed to ObjectPath.insert as it is.
     */
    fun insertConfig(event: ComponentEvent.InsertConfig) = changeComponent { ObjectPath.insert(it, event.path, event.value ?: JsonNull, event.index) }

    /** Takes [processorId] out of the list of processor ids at [path]. */
    fun deleteProcessorConfig(path: String, processorId: String) = changeComponent { component ->
        val ids = ObjectPath.get(component, path) as? JsonArray ?: return@changeComponent component
        // Non-string entries are kept: ["p1","p2"] without "p1" becomes ["p2"]. A path that holds
        // no array leaves the component as it was.
        ObjectPath.set(component, path, JsonArray(ids.filterNot { (it as? JsonPrimitive)?.content == processorId }))
    }

    /**
     * Edits the component through its JSON form: encode it, change it, decode it back. Template
     * and processors are untouched.
     */
    private fun changeComponent(change: (kotlinx.serialization.json.JsonElement) -> kotlinx.serialization.json.JsonElement) {
        // With no config, nothing is edited.
        val config = context.config ?: return
        val parser = DCConfigParserUtils.jsonConfig
        try {
            val edited = change(parser.encodeToJsonElement(DCComponentRaw.serializer(), config.component))
            // Decoding checks the result against DCComponentRaw, so an edit that gives a field the
            // wrong type fails here.
            context.config = config.copy(component = parser.decodeFromJsonElement(DCComponentRaw.serializer(), edited))
        } catch (e: Exception) {
            // On failure the old config stays in place and the edit is only logged.
            DCLogger.log(LogLevel.Error) { "[KERNEL] component ${context.componentId} config edit failed: $e" }
        }
    }

    /**
     * Each of these tells the system channel that one step of the component has finished;
     * listeners match on these type names.
     */
    suspend fun publishContentReady() = publishSystem("COMPONENT_CONTENT_READY")
    suspend fun publishReady() = publishSystem("COMPONENT_READY")
    suspend fun publishEditConfigReady() = publishSystem("EDIT_CONFIG_READY")
    suspend fun publishDeleteConfigReady() = publishSystem("DELETE_CONFIG_READY")
    suspend fun publishInsertConfigReady() = publishSystem("INSERT_CONFIG_READY")
    suspend fun publishBindProcessorReady() = publishSystem("BIND_PROCESSOR_READY")
    suspend fun publishUnBindProcessorReady() = publishSystem("UNBIND_PROCESSOR_READY")

    /** Tells the system channel (the editor listens there) that this component got that far. */
    private suspend fun publishSystem(type: String) {
        // Both ids go along, so that several instances of one component can be told apart.
        context.appGlobal.eventEmitter.publish(
            "system",
            EventPayload(type, mapOf("id" to context.id, "componentId" to context.componentId)),
        )
    }

    /** Subscribes at once, so that the editor's events reach the component as soon as it is Ready. */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // UNDISPATCHED runs the launch body at once on this thread, up to its first suspension.
        // With the EventEmitter shown, whose subscribe does not suspend, the listener is in place
        // before onEnter moves to Ready.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(from = context.id), eventListener)
        }
    }

    override fun clearEventSubscriber() {
        // Works only because eventListener is the same lambda that was subscribed.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    /** Stops the component's subscriptions and units and leaves the editor channel. */
    fun stop() {
        // Leaves the channel first so that no further edit arrives while subscriptions and units
        // are torn down; the scope itself keeps running.
        clearEventSubscriber()
        subscribers.values.forEach { it.cancel() }
        units.forEach { it.machine.stop() }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        val payload = event.payload
        // An event without a string componentId and path is dropped before its type is looked at.
        val componentId = payload["componentId"] as? String ?: return
        val path = payload["path"] as? String ?: return
        val componentEvent = try {
            when (event.type) {
                // A processor payload that does not decode throws, and is caught below.
                BIND_PROCESSOR -> ComponentEvent.BindProcessor(
                    componentId, path, payload["value"],
                    DCConfigParserUtils.jsonConfig.decodeFromJsonElement(DCProcessorRaw.serializer(), payload["processor"].toJsonElement()),
                )
                // This return leaves dispatchEvent entirely: without a processorId, the event is
                // dropped.
                UNBIND_PROCESSOR -> ComponentEvent.UnbindProcessor(componentId, path, payload["processorId"] as? String ?: return)
                EDIT_CONFIG -> ComponentEvent.EditConfig(componentId, path, payload["value"])
                DELETE_CONFIG -> ComponentEvent.DeleteConfig(componentId, path)
                // An index that does not read as an Int, such as 1.5, drops the event.
                INSERT_CONFIG -> ComponentEvent.InsertConfig(
                    componentId, path, payload["value"],
                    (payload["index"].toJsonElement() as? JsonPrimitive)?.intOrNull ?: return,
                )
                else -> return
            }
        } catch (e: Exception) {
            // A failed decode drops just this event; the machine keeps its state.
            DCLogger.log(LogLevel.Error) { "[KERNEL] unreadable editor event ${event.type}: $e" }
            return
        }
        dispatchEvent(componentEvent)
    }

    override suspend fun dispatchEvent(event: ComponentEvent) {
        // Hands the edit to the FlowRedux spec, where the Ready state's handlers take it.
        dispatch(event)
    }

    companion object {
        /** Components nested deeper than this are not drawn (a component holding itself). */
        const val MAX_DEPTH = 10

        /** How long the init actions wait for the units to listen. */
        const val UNIT_START_TIMEOUT_MS = 2_000L

        /** The channel the design editor sends its live edits on, to every component. */
        const val EDITOR_CHANNEL = "editor"
        /**
         * The event types the editor sends; dispatchEvent drops any other type.
         */
        const val BIND_PROCESSOR = "BIND_PROCESSOR"
        const val UNBIND_PROCESSOR = "UNBIND_PROCESSOR"
        const val EDIT_CONFIG = "EDIT_CONFIG"
        const val DELETE_CONFIG = "DELETE_CONFIG"
        const val INSERT_CONFIG = "INSERT_CONFIG"
    }
}
