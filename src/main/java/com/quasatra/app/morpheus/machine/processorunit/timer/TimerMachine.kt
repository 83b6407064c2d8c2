/*
 * Describes a timer unit: its context names the events that set and clear a delay and holds the
 * coroutine Job of the timer running now. TimerData carries the delay in milliseconds as a Double.
 * TimerEventType maps incoming names to the two operations. The create factory wraps
 * TimerStateMachine, which starts in Initializing, into a DCMachine.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.Job

/** A timer unit: the events that set and clear its delay, and the timer running now. */
class TimerContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null,
) : ContextBase() {
    /**
     * Alias of processorChannelName, the channel this unit listens on.
     */
    val channelName: String get() = processorChannelName

    @Volatile
    var timerJob: Job? = null
}

/** A delay in milliseconds. */
data class TimerData(val delayTime: Double)

sealed class TimerState {
    data object Initializing : TimerState()
    data object Ready : TimerState()
}

sealed class TimerEvent {
    data class SetDelayTimer(val dp: TimerData) : TimerEvent()
    /**
     * Clearing needs no data, so this is a single object.
     */
    data object ClearDelayTimer : TimerEvent()
}

enum class TimerEventType {
    SET_DELAY_TIMER, CLEAR_DELAY_TIMER;

    companion object {
        /**
         * Exact, case-sensitive match; any other name or null gives null.
         */
        fun from(type: String?): TimerEventType? = entries.firstOrNull { it.name == type }
    }
}

object TimerMachine {
    /**
     * Starts every machine in Initializing on UnitScope.
     */
    fun create(context: TimerContext): DCMachine<TimerState, TimerEvent, TimerContext> =
        DCMachine(context, TimerStateMachine(context, UnitScope, TimerState.Initializing))
}
