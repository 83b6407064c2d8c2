/*
 * Turns bound external events into a cancellable delayed publish on the machine's channel. On
 * entering Initializing it subscribes to the configured event names and moves to Ready. Each
 * incoming EventPayload is translated through eventMap into a TimerEvent, which the Ready handlers
 * turn into starting or cancelling the single job kept in context.timerJob. When a delay runs out,
 * that job publishes the after-event carrying the TimerData and clears its own reference.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TimerStateMachine(
    private val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState
) : DCStateMachine<TimerState, TimerEvent>(initialState) {


    // Maps the bound external event names to timer event type names
    private val eventMap: MutableMap<String, String> = mutableMapOf()
    override val channelName: String
        get() = context.channelName

    /**
     * Registers each bound name in eventMap, then subscribes once for all of them. It returns
     * without subscribing when neither binding is set. If both bindings use the same name,
     * CLEAR_DELAY_TIMER overwrites the map entry and the name is listed twice in eventTypes.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {

        val eventTypes = mutableListOf<String>()
        if (context.bindDelayTimerEvent == null && context.bindClearDelayTimerEvent == null) {
            return
        }

        context.bindDelayTimerEvent?.let {
            eventMap[it] = "SET_DELAY_TIMER"
            eventTypes.add(it)
        }

        context.bindClearDelayTimerEvent?.let {
            eventMap[it] = "CLEAR_DELAY_TIMER"
            eventTypes.add(it)
        }

        // The subscription runs in a launched coroutine, so it may not be active yet when onEnter
        // switches the state to Ready.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(
                    eventTypes,
                    channelName
                ),
                eventListener,
            )
        }
    }


    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    /**
     * Launching here keeps the emitter's callback from suspending, and each event is dispatched in
     * its own coroutine.
     */
    private val eventListener: (event: EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] ${this::class.simpleName} event listener, EventPayload = $event" }
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        spec {
            inState<TimerState.Initializing> {
                onEnter { state ->

                    setupEventSubscriber(context.appGlobal.eventEmitter)

                    // Moves to Ready even when no binding exists and nothing was subscribed.
                    state.override { TimerState.Ready }
                }
            }
            inState<TimerState.Ready> {

                // Only Ready declares handlers, so TimerEvents that arrive during Initializing
                // have no handler in this spec.
                on<TimerEvent.SetDelayTimer>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    setDelayTimer(event.dp)
                    state.noChange()
                }

                on<TimerEvent.ClearDelayTimer>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    clearDelayTimer()
                    state.noChange()
                }
            }
        }
    }

    private fun setDelayTimer(data: TimerData) {

        // Each call cancels any pending job, then launches a fresh one and stores it in timerJob.
        // The SupervisorJob parent detaches the timer from scope's job, so cancelling scope does
        // not stop a pending timer.
        context.timerJob?.cancel()
        context.timerJob =
            scope.launch(SupervisorJob()) {
                // delayTime is truncated to whole milliseconds, so 1500.9 waits 1500 ms. A zero or
                // negative value does not suspend.
                delay(data.delayTime.toLong())
                // With an empty channelName nothing is published, and timerJob keeps pointing at
                // the finished job.
                if (context.channelName.isNotEmpty()) {
                    context.appGlobal.eventEmitter.publish(
                        context.channelName,
                        EventPayload(
                            context.bindDelayTimerAfterEvent ?: "SET_DELAY_TIMER_AFTER",
                            mapOf("data" to data))
                    )
                    // Runs inside the timer's own coroutine; timerJob is reset to null only if it
                    // still refers to this job.
                    if (context.timerJob === coroutineContext[Job]) context.timerJob = null
                }
            }
    }

    /**
     * Cancels a pending timer before it publishes. No event is emitted for the cancellation.
     */
    private fun clearDelayTimer() {
        context.timerJob?.cancel()
        context.timerJob = null
    }


    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info){ "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent EventPayload = $event"}

        // The incoming type is first translated through eventMap, so only names registered in
        // setupEventSubscriber can resolve to a timer type. Anything else falls into the empty
        // else branch.
        when (TimerEventType.from(eventMap[event.type])) {
            TimerEventType.SET_DELAY_TIMER -> {
                // A delayTime that is missing or not a number drops the event silently.
                val delayTime = (event.payload["delayTime"].toJsonElement() as? JsonPrimitive)?.doubleOrNull
                delayTime?.let {
                    // For example, a payload delayTime of 2000 becomes TimerData(delayTime =
                    // 2000.0), and the after-event is published about 2000 ms later.
                    dispatchEvent(TimerEvent.SetDelayTimer(TimerData(delayTime = it)))
                }
            }
            TimerEventType.CLEAR_DELAY_TIMER -> {
                dispatchEvent(TimerEvent.ClearDelayTimer)
            }
            else -> {}
        }
    }

    /**
     * Hands the typed event to the spec, where the Ready handlers above process it.
     */
    override suspend fun dispatchEvent(event: TimerEvent) {
        DCLogger.log(LogLevel.Info){ "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent $event"}
        dispatch(event)
    }
}
