/*
 * Extension functions on ContextBase that wire a processor's declarative config into running
 * behaviour. Subscriber configs become event-bus listeners that check each action's guard, build
 * its payload and publish it. Each listener runs in a Job that unsubscribes it when cancelled.
 * Init actions are gathered with guards checked, optionally counted in the inner data store, and
 * published in order. Processor units become DCMachine instances, with any machine already present
 * in the given refs reused. Guards and payload mappings are all evaluated by appGlobal.mapper
 * against a scope holding the data store under "$ds".
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachineContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerMachine
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserContext
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserMachine
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Registers one launch count per waiting init action in innerDataStore, keyed the same way
 * publishRunAfterToSystemChannel builds its id, e.g. channel "profile" and event "LOAD" give
 * "profile_LOAD". A "dataStore" action with path "user.name" gives "dataStore_user.name".
 */
internal fun ContextBase.addDataStoreWaitingInitAction(waitingActions: List<DCActionRaw>) {
    waitingActions.forEach { action ->
        val waitingId: String? = if (action.channel == "dataStore") {
            // dataStore 通道需特殊处理，使用 path 拼接 id
            (action.payload.get("path") as? JsonPrimitive)
                ?.takeIf { it.isString }
                ?.content
                ?.let { "dataStore_$it" }
        } else {
            "${action.channel}_${action.event}"
        }
        // The id is null only for a dataStore action whose "path" is missing or not a string, and
        // such actions are not counted. The call is made once per action, so two actions with the
        // same id make two calls.
        waitingId?.let { appGlobal.innerDataStore.addInitActionLaunchCount(it) }
    }
}

/**
 * Adds "$parentId" (from parent) only when the payload's "$isNeedPublishSystemPayload" is a
 * primitive reading as true. The flag itself stays in the payload, and an existing "$parentId" is
 * overwritten.
 */
private fun ContextBase.addSystemPayload(payload: MutableMap<String, JsonElement>) {
    val systemPayload = mapOf("\$parentId" to JsonPrimitive(parent))
    (payload["\$isNeedPublishSystemPayload"] as? JsonPrimitive)?.booleanOrNull
        ?.takeIf { it }
        ?.let { payload.putAll(systemPayload) }
}

/**
 * Builds a DataStoreHandlerContext carrying only the bind event pair of the concrete handler
 * subtype, leaving the other bind fields at their defaults. The when has no else branch, so a new
 * subtype needs its own branch here. Unlike the other units, no root data store path is passed.
 */
private fun DataStoreHandlerProcessorUnit.getDataStoreHandlerContext(
    appGlobal: AppGlobal,
    id: String,
    processorChannelName: String,
): DataStoreHandlerContext = when (this) {
    is DataStoreHandlerProcessorUnit.DataStoreSetDataHandler -> DataStoreHandlerContext(
        id = id,
        appGlobal = appGlobal,
        processorChannelName = processorChannelName,
        bindSetDataEvent = bindSetDataEvent,
        bindSetDataAfterEvent = bindSetDataAfterEvent,
    )
    is DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler -> DataStoreHandlerContext(
        id = id,
        appGlobal = appGlobal,
        processorChannelName = processorChannelName,
        bindDeleteDataEvent = bindDeleteDataEvent,
        bindDeleteDataAfterEvent = bindDeleteDataAfterEvent,
    )
    is DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler -> DataStoreHandlerContext(
        id = id,
        appGlobal = appGlobal,
        processorChannelName = processorChannelName,
        bindInsertArrayDataEvent = bindInsertArrayDataEvent,
        bindInsertArrayDataAfterEvent = bindInsertArrayDataAfterEvent,
    )
    is DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler -> DataStoreHandlerContext(
        id = id,
        appGlobal = appGlobal,
        processorChannelName = processorChannelName,
        bindEmptyDataEvent = bindEmptyDataEvent,
        bindEmptyDataAfterEvent = bindEmptyDataAfterEvent,
    )
    is DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler -> DataStoreHandlerContext(
        id = id,
        appGlobal = appGlobal,
        processorChannelName = processorChannelName,
        bindPushArrayDataEvent = bindPushArrayDataEvent,
        bindPushArrayDataAfterEvent = bindPushArrayDataAfterEvent,
    )
}

/**
 * Returns a non-suspending listener that handles each id in subscriber.trigger on its own. Ids
 * with no action in processor.actions are skipped. Payload precedence, lowest first:
 * action.payload, then the payloadMapping object, then the event data, then "$parentId". For
 * example, {a:1} with mapping {a:2,b:3} and event {b:4} gives {a:2,b:4}.
 */
private fun ContextBase.subscriberListener(
    subscriber: Subscribe,
    processor: DCProcessorRaw,
    payloadKey: String?,
    scope: CoroutineScope,
    subscriberListenerInterceptor: ((DCActionRaw, EventPayload, MutableMap<String, JsonElement>, CoroutineScope) -> Unit)? = null,
) = { event: EventPayload ->
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] subscriberListener receive " +
        "$logDisplayName [${subscriber.channel}] trigger event [${subscriber.event}] successful, " +
        "ready to publish action [${subscriber.trigger}]"
    }
    subscriber.trigger.forEach trigger@{ actionId ->
        val action = processor.actions[actionId]
            ?: return@trigger DCLogger.log(LogLevel.Verbose) { "[KERNEL] no action for trigger, skip" }
        // The guard sees only the data store, not the event data.
        action.guard?.let { guard ->
            val scope1 = mapOf("\$ds" to appGlobal.dataStore.data)
            val guardResult = appGlobal.mapper.queriesToJsonElement(JsonObject(scope1), guard)
            // JsonNull is a JsonPrimitive whose booleanOrNull is null, so a null result skips the
            // action. A non-primitive result such as an object does not skip it.
            if (guardResult is JsonPrimitive && guardResult.jsonPrimitive.booleanOrNull != true) {
                return@trigger DCLogger.log(LogLevel.Verbose) { "[KERNEL] guard is false, $logDisplayName skip" }
            }
        }
        // Copied so that additions never touch the action's configured payload.
        val payload = action.payload.toMutableMap()
        // With payloadKey set, a value under that key that is not a JSON object yields an empty
        // map, so no event data reaches the mapping or the payload.
        val queryPayload: Map<String, JsonElement> = if (payloadKey == null) {
            event.payload.mapValues { it.value.toJsonElement() }
        } else {
            // 指定 payloadKey 时只取该 key 对应的对象作为查询数据
            (event.payload[payloadKey].toJsonElement() as? JsonObject) ?: emptyMap()
        }
        // "$ds" goes on the right of +, so it replaces any event field of the same name, but only
        // inside the mapping query.
        val queryFullPayload = queryPayload + mapOf("\$ds" to appGlobal.dataStore.data)
        action.payloadMapping
            ?.takeIf { it.isNotEmpty() }
            ?.let { payloadMapping ->
                when (val mr = appGlobal.mapper.queriesToJsonElement(JsonObject(queryFullPayload), payloadMapping)) {
                    // A JsonNull mapping result drops only this action, and the remaining triggers
                    // still run. Non-object, non-null results are ignored and the action is
                    // published without mapped fields.
                    JsonNull -> return@trigger DCLogger.log(LogLevel.Verbose) { "[KERNEL] payloadMapping guard is false, skip [$actionId]" }
                    is JsonObject -> payload.putAll(mr)
                    else -> {}
                }
            }
        // queryPayload is used rather than queryFullPayload, so the data store snapshot is never
        // published.
        payload.putAll(queryPayload)
        addSystemPayload(payload)
        // When an interceptor is given, it fully replaces the publish step, so it must publish
        // itself if the action should still go out.
        if (subscriberListenerInterceptor != null) {
            subscriberListenerInterceptor(action, event, payload, scope)
        } else {
            // Publishing runs in a new coroutine on scope, so the listener returns before any
            // publish finishes.
            scope.launch {
                appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, payload))
            }
        }
    }
}

/**
 * Emits RUN_ACTION_AFTER on the "system" channel with id "<channelName>_<bindEvent>", matching the
 * key format counted by addDataStoreWaitingInitAction.
 */
internal suspend fun ContextBase.publishRunAfterToSystemChannel(bindEvent: String, channelName: String) {
    appGlobal.eventEmitter.publish(
        "system",
        EventPayload("RUN_ACTION_AFTER", mapOf("id" to "${channelName}_$bindEvent"))
    )
}

/**
 * Publishes actions one at a time in list order, suspending on each publish. The guard check
 * matches subscriberListener, but there is no event data and a JsonNull mapping result does not
 * skip the action.
 */
internal suspend fun ContextBase.runInitActions(actions: List<DCActionRaw>) {
    actions.forEach { action ->
        val payload = action.payload.toMutableMap()
        // Rebuilt for each action from the current dataStore.data rather than captured once for
        // the list.
        val scope = JsonObject(mapOf("\$ds" to appGlobal.dataStore.data))
        action.guard?.let { guard ->
            val guardResult = appGlobal.mapper.queriesToJsonElement(scope, guard)
            if (guardResult is JsonPrimitive && guardResult.jsonPrimitive.booleanOrNull != true) {
                return@forEach DCLogger.log(LogLevel.Verbose) { "[KERNEL] init action guard is false, skip" }
            }
        }
        // A null payloadMapping is still evaluated, as an empty list, and the result is merged
        // only when it is a JSON object.
        val payloadMapping = action.payloadMapping ?: emptyList()
        val mappedPayload = appGlobal.mapper.queriesToJsonElement(scope, payloadMapping)
        (mappedPayload as? JsonObject)?.let { payload.putAll(it) }
        addSystemPayload(payload)
        appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, payload))
    }
}

/**
 * 收集预加载 processor 的 init action，guard 不通过的 action 会被跳过
 */
internal fun ContextBase.getInitActions(
    preloadIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    from: String
): MutableList<DCActionRaw> {
    // Actions are gathered in preloadIds order, then in each processor's init order, and duplicate
    // ids yield duplicate entries. Guards are checked here and again in runInitActions, so the
    // data store can change the outcome between the two calls.
    val result = mutableListOf<DCActionRaw>()
    preloadIds.forEach { processorId ->
        val processor = deps[processorId] ?: return@forEach
        val initActionIds = processor.init
        // Returns from the per-processor lambda, skipping only this processor.
        if (initActionIds.isEmpty()) return@forEach DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from no init" }
        initActionIds.forEach { actionId ->
            if (processor.actions.isEmpty()) DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from runInitActions but no actions" }
            // An unknown action id skips only that id.
            val action = processor.actions[actionId] ?: return@forEach

            val guard = action.guard
            if (guard != null) {
                val scope = mapOf("\$ds" to appGlobal.dataStore.data)
                val guardResult = appGlobal.mapper.queriesToJsonElement(JsonObject(scope), guard)
                if (guardResult is JsonPrimitive && guardResult.jsonPrimitive.booleanOrNull != true) {
                    return@forEach DCLogger.log(LogLevel.Verbose) {
                        "[KERNEL] init actions guard is false, " +
                        "skip init action"
                    }
                }
            }
            result.add(action)
        }
    }
    return result
}

/**
 * Returns jobs keyed "<processorId>_<channel>_<event>", e.g. "p1_user_LOGIN". A processor that
 * already has refs under its "<processorId>_" prefix is not subscribed again; its existing jobs
 * are copied into the result instead.
 */
internal suspend fun ContextBase.getSubscriberMap(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    subscriberRefs: Map<String, Job>,
    payloadKey: String? = null,
    scope: CoroutineScope,
    from: String,
    subscriberListenerInterceptor: ((DCActionRaw, EventPayload, MutableMap<String, JsonElement>, CoroutineScope) -> Unit)? = null
): MutableMap<String, Job> {
    val jobs = mutableMapOf<String, Job>()
    // Keyed by listener key, so two subscribers of one processor on the same channel and event
    // leave only the later listener subscribed.
    val details = mutableMapOf<String, SubscribeUnit>()
    // Empty deps return an empty map, and then even existing subscriberRefs are not passed back.
    if (deps.isEmpty()) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from deps is empty" }
        return jobs
    }
    processorIds.forEach { processorId ->
        val processor = deps[processorId] ?: return@forEach
        val subscribers = processor.subscribe
        if (subscribers.isEmpty()) return@forEach DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from processor[$processorId] no subscriber" }
        val processorRefs = subscriberRefs.filterKeys { it.startsWith("${processorId}_") }
        if (processorRefs.isNotEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from processor[$processorId] subscriberRefs.containsKey(processorId)" }
            jobs.putAll(processorRefs)
            return@forEach
        }
        // Processors without actions get no subscriptions, because no trigger could resolve.
        if (processor.actions.isEmpty()) return@forEach DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor [$processorId] no actions" }
        subscribers.forEach { subscriber ->
            if (subscriber.trigger.isEmpty()) return@forEach DCLogger.log(LogLevel.Verbose) {
                "[KERNEL] $from subscriber " +
                "receive event " +
                "but no trigger"
            }
            // The same lambda instance is stored in the SubscribeUnit, so the completion handler
            // can pass it to unsubscribeWithChannel.
            val subscriberListener = subscriberListener(subscriber, processor, payloadKey, scope, subscriberListenerInterceptor)
            val subscriberListenerKey = "${processorId}_${subscriber.channel}_${subscriber.event}"
            // Subscribing is deferred until the job below starts.
            val executeFun: suspend () -> Unit = {
                appGlobal.eventEmitter.subscribeWithChannel(subscriber.channel, SubscribeOption(
                    listOf(subscriber.event),
                    subscriberListenerKey,
                ), subscriberListener)
            }
            details[subscriberListenerKey] = SubscribeUnit(subscriber.channel, subscriberListener, executeFun)
        }
    }
    details.entries.forEach { entry ->
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from subscribeDetails.entries.forEach ${entry.value}" }
        // Each job subscribes and then suspends until cancelled, so cancelling the job, or scope,
        // ends the subscription.
        val job = scope.launch { entry.value.executeFun(); awaitCancellation() }
        // awaitCancellation never returns normally, so err is either a cancellation or a failure.
        // A failure is only logged and nothing is unsubscribed.
        job.invokeOnCompletion { err ->
            if (err is CancellationException) {
                // details is not changed after the loop above, so this lookup finds the same unit
                // as entry.value.
                val listener = details[entry.key]?.listener
                val channel = details[entry.key]?.channel
                if (listener != null && channel != null) {
                    appGlobal.eventEmitter.unsubscribeWithChannel(channel, listener)
                }
            } else {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from subscriber subscribe get error: $err" }
            }
        }
        // Reused refs and new jobs cannot share a key, because a processor with refs adds no
        // details entries.
        jobs[entry.key] = job
    }
    return jobs
}

/**
 * Returns machines for all supported units, ordered by processor and then by unit. Ids have the
 * form "<appGlobal.id>.<targetId>.<processor.id>.<unitKey>", e.g. "app.page1.p.timer". Inside
 * coroutineScope, an exception from any create call cancels the other asyncs and is rethrown.
 */
internal suspend fun ContextBase.spawnProcessorUnit(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    targetId: String,
    unitRefs: Map<String, DCMachine<*, *, *>>,
    from: String,
): List<MachineUnit> = coroutineScope {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from start spawnProcessorUnit" }
    // Each processor maps to null or to a list of Deferreds. These are flattened, awaited
    // together, and null results (unknown, unsupported or unfound units) are removed.
    processorIds.map { processorId ->
        if (deps.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] has preload processor[$processorId], but deps is not found" }
            return@map null
        }
        val processor = deps[processorId] ?: return@map null
        val channelName = processor.channelName
        val rootDataStorePath = processor.rootDataStorePath
        // A non-local return from the inline ifEmpty makes the whole processor yield null.
        processor.units.ifEmpty {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor[$processorId] no units" }
            return@map null
        }.map { (unitKey, unit) ->
            val unitId = "${appGlobal.id}.${targetId}.${processor.id}.${unitKey}"
            // All units start at once, so creation order between units is not fixed.
            async {
                if (unit is UnknownProcessorUnit) {
                    DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor unit type [${unit.type}] is not exist" }
                    return@async null
                }
                // 已存在的 unit 直接复用
                if (unitRefs.containsKey(unitId)) {
                    // A machine found in unitRefs is wrapped as-is, and no new machine or context
                    // is created.
                    return@async unitRefs[unitId]?.let { MachineUnit(unitId, it) }
                }
                // A missing rootDataStorePath is passed to units as an empty string.
                when (unit) {
                    is HttpClientProcessorUnit -> MachineUnit(unitId, HttpClientMachine.create(
                        HttpClientMachineContext.from(unitId, appGlobal, channelName, rootDataStorePath ?: "", unit)
                    ))
                    is UrlParserProcessorUnit -> MachineUnit(unitId, UrlParserMachine.create(
                        UrlParserContext(
                            id = unitId,
                            appGlobal = appGlobal,
                            processorChannelName = channelName,
                            processorRootDataStorePath = rootDataStorePath ?: "",
                            dataStorePath = unit.dataStorePath,
                            bindEncodeURIComponentEvent = unit.bindEncodeURIComponentEvent,
                            bindEncodeURIComponentAfterEvent = unit.bindEncodeURIComponentAfterEvent,
                            bindReplaceLinkEvent = unit.bindReplaceLinkEvent,
                            bindReplaceLinkAfterEvent = unit.bindReplaceLinkAfterEvent,
                            bindGetQueryStringEvent = unit.bindGetQueryStringEvent,
                            bindGetQueryStringAfterEvent = unit.bindGetQueryStringAfterEvent,
                            optionMapping = unit.optionMapping
                        )
                    ))
                    is TimerProcessorUnit -> MachineUnit(unitId, TimerMachine.create(
                        TimerContext(
                            id = unitId,
                            appGlobal = appGlobal,
                            processorChannelName = channelName,
                            bindDelayTimerEvent = unit.bindDelayTimerEvent,
                            bindDelayTimerAfterEvent = unit.bindDelayTimerAfterEvent,
                            bindClearDelayTimerEvent = unit.bindClearDelayTimerEvent,
                            bindClearDelayTimerAfterEvent = unit.bindClearDelayTimerAfterEvent
                        )
                    ))
                    is DateTimeHandlerProcessorUnit -> MachineUnit(unitId, DateTimeHandlerMachine.create(
                        DateTimeHandlerContext(
                            id = unitId,
                            appGlobal = appGlobal,
                            processorChannelName = channelName,
                            processorRootDataStorePath = rootDataStorePath ?: "",
                            dataStorePath = unit.dataStorePath,
                            dataMapping = unit.dataMapping,
                            bindGetUnixTimeStampEvent = unit.bindGetUnixTimeStampEvent,
                            bindGetUnixTimeStampAfterEvent = unit.bindGetUnixTimeStampAfterEvent
                        )
                    ))
                    is CookieHandlerProcessorUnit -> MachineUnit(unitId, CookieHandlerMachine.create(
                        CookieHandlerContext(
                            id = unitId,
                            appGlobal = appGlobal,
                            processorChannelName = channelName,
                            dataStorePath = unit.dataStorePath,
                            bindGetCookieEvent = unit.bindGetCookieEvent,
                            bindGetCookieAfterEvent = unit.bindGetCookieAfterEvent,
                            bindSetCookieEvent = unit.bindSetCookieEvent,
                            bindSetCookieAfterEvent = unit.bindSetCookieAfterEvent,
                            processorRootDataStorePath = rootDataStorePath ?: "", // root path
                            dataMapping = unit.dataMapping,
                            optionMapping = unit.optionMapping
                        )
                    ))
                    is DataStoreHandlerProcessorUnit -> MachineUnit(unitId, DataStoreHandlerMachine.create(
                        unit.getDataStoreHandlerContext(appGlobal, unitId, channelName)
                    ))
                    else -> {
                        // Unit types without a branch above are reported and dropped, without
                        // failing the spawn.
                        DCLogger.log(LogLevel.Warn) { "${unit.type} is not supported in App SDK" }
                        null
                    }
                }
            }
        }
    }.filterNotNull()
        .flatten()
        .awaitAll()
        .filterNotNull()
        .also {
        // Logged only after every unit has been awaited.
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from spawnProcessorUnit end" }
    }
}
