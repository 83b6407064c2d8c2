/*
 * Describes a date-time unit that answers one event, GET_UNIX_TIMESTAMP, and where it keeps the
 * time it reads. targetPath joins the non-empty path parts with dots, so root "page" with "now"
 * gives "page.now", root "" with "now" gives "now", and root "" with null gives null. The event
 * type parser maps the incoming name, and create wraps DateTimeHandlerStateMachine, starting in
 * Initializing, into a DCMachine.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.serialization.json.JsonObject

/** A date-time unit: where it keeps the time it reads, and the events it is bound to. */
class DateTimeHandlerContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val processorRootDataStorePath: String,
    val dataStorePath: String?,
    val dataMapping: List<String>?,
    val bindGetUnixTimeStampEvent: String?,
    val bindGetUnixTimeStampAfterEvent: String?,
) : ContextBase() {
    /**
     * Alias of processorChannelName, the channel this unit listens on.
     */
    val channelName: String get() = processorChannelName

    /** The data store path: the processor's root path, then the unit's own; null when neither is set. */
    val targetPath: String?
        get() = listOf(processorRootDataStorePath, dataStorePath.orEmpty()).filter { it.isNotEmpty() }
            .joinToString(".").ifEmpty { null }
}

/**
 * The machine starts in Initializing and moves to Ready.
 */
sealed class DateTimeHandlerState {
    data object Initializing : DateTimeHandlerState()
    data object Ready : DateTimeHandlerState()
}

sealed class DateTimeHandlerEvent {
    data class GetUnixTimestamp(val dp: JsonObject) : DateTimeHandlerEvent()
}

enum class DateTimeHandlerEventType {
    GET_UNIX_TIMESTAMP;

    companion object {
        /**
         * Exact, case-sensitive match; any other name or null gives null.
         */
        fun from(type: String?): DateTimeHandlerEventType? = entries.firstOrNull { it.name == type }
    }
}

object DateTimeHandlerMachine {
    /**
     * Starts every machine in Initializing on UnitScope.
     */
    fun create(context: DateTimeHandlerContext): DCMachine<DateTimeHandlerState, DateTimeHandlerEvent, DateTimeHandlerContext> =
        DCMachine(context, DateTimeHandlerStateMachine(context, UnitScope, DateTimeHandlerState.Initializing))
}
