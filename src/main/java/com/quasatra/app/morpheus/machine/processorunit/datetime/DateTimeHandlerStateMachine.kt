/*
 * Turns a configured trigger event into a timestamp that is stored and announced. Entering
 * Initializing subscribes to the trigger on this machine's channel and then moves to Ready. From
 * there, a received payload goes through eventListener, then the EventPayload overload of
 * dispatchEvent, which maps it through eventMap, then the typed overload, and finally into the
 * Ready handler. That handler reads the time, writes it to the data store and publishes two
 * follow-up events. eventMap is filled during subscription setup and read on every dispatch.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload

import com.freeletics.flowredux.dsl.ExecutionPolicy

import time.TimeProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

class DateTimeHandlerStateMachine(
    private val context: DateTimeHandlerContext,
    private val scope: CoroutineScope,
    initialState: DateTimeHandlerState
) : DCStateMachine<DateTimeHandlerState, DateTimeHandlerEvent>(initialState) {

    /**
     * Maps the bound external event type to the internal name "GET_UNIX_TIMESTAMP", which
     * DateTimeHandlerEventType.from resolves in dispatchEvent.
     */
    private val eventMap = mutableMapOf<String, String>()

    /**
     * Kept as a single field so that clearEventSubscriber unsubscribes the same listener instance
     * that was subscribed; the callback launches on scope so dispatch can suspend.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) eventListener EventPayload = $event"
        }
        scope.launch {
            dispatchEvent(event)
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override val channelName: String
        get() = context.channelName

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        // With no bound event nothing is subscribed and eventMap stays empty, yet onEnter still
        // moves the machine to Ready.
        if (context.bindGetUnixTimeStampEvent == null) {
            return
        }
        val bindGetUnixTimeStampEvent = context.bindGetUnixTimeStampEvent!!
        eventMap[bindGetUnixTimeStampEvent] = "GET_UNIX_TIMESTAMP"
        events.add(bindGetUnixTimeStampEvent)
        // Subscription runs in a coroutine, so it may finish after this method has returned.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(events, channelName),
                eventListener
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $event"
        }
        // A type with no eventMap entry gives null here, and only a GET_UNIX_TIMESTAMP result
        // produces an event; anything else is ignored.
        val string = eventMap[event.type]
        val nodeEvent: DateTimeHandlerEvent? = when(DateTimeHandlerEventType.from(string)){
            DateTimeHandlerEventType.GET_UNIX_TIMESTAMP -> {
                // The payload becomes a JsonObject, and an empty object is used if it cannot be
                // encoded as one.
                DateTimeHandlerEvent.GetUnixTimestamp(event.payload.encodeToJsonObject())
            }
            else -> null
        }
        nodeEvent?.let { dispatchEvent(it) }
    }

    override suspend fun dispatchEvent(event: DateTimeHandlerEvent) {
        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent $event"
        }
        dispatch(event)
    }

    init {
        spec {
            // 定义状态转换规则
            inState<DateTimeHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { DateTimeHandlerState.Ready }
                }
            }

            inState<DateTimeHandlerState.Ready> {
                // CANCEL_PREVIOUS means a new request cancels a handler still in progress. The
                // steps store first, then publish to the target channel, then to the system
                // channel, and noChange keeps Ready for later requests.
                on<DateTimeHandlerEvent.GetUnixTimestamp>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val unixTimestamp  = getUnixTimeStamp()
                    saveUnixTimeToDataStore(unixTimestamp)
                    publishUnixTimeStampToTargetChannel(unixTimestamp)
                    publishGetUnixTimeStampToSystemChannel(unixTimestamp)
                    state.noChange()
                }
            }
        }
    }

    // Falls back to an empty object when the value is not a JSON object or cannot be serialized
    private fun Any?.encodeToJsonObject(): JsonObject {
        return try {
            val element = json.encodeToJsonElement(this)
            if (element is JsonObject) element else JsonObject(emptyMap())
        } catch (e: Throwable) {
            JsonObject(emptyMap())
        }
    }

    /**
     * Returns whatever TimeProvider's currentTimeMillis yields; the value is not converted.
     */
    private fun getUnixTimeStamp():Long{
        return TimeProvider.get().currentTimeMillis()
    }

    private suspend fun publishGetUnixTimeStampToSystemChannel(unixTimestamp: Long){
        // When no after-event is bound, the name falls back to "GET_UNIX_TIMESTAMP_AFTER", the
        // same name used for the target-channel publish.
        context.publishRunAfterToSystemChannel(context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER" , context.channelName)
    }

    private suspend fun publishUnixTimeStampToTargetChannel(unixTimestamp: Long){
        // An empty channel name skips publishing; listeners otherwise receive the time under the
        // "data" key.
        if(context.channelName.isNotEmpty()){
            context.appGlobal.eventEmitter.publish(context.channelName, com.quasatra.app.morpheus.model.EventPayload(
                context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER", mapOf("data" to unixTimestamp)))
        }
    }

    private fun saveUnixTimeToDataStore(unixTimestamp: Long){
        val path = context.targetPath
        // A null or empty target path skips storing without error.
        if(path.isNullOrEmpty()) return
        context.appGlobal.innerDataStore.setData(path, unixTimestamp)
    }

}
