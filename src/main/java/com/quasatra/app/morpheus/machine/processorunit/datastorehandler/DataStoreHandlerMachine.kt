/*
 * Describes a data store handler unit: its context lists the bus event bound to each of five store
 * operations and the event published after each one. DataStoreHandlerEventType turns an incoming
 * event name into one of these operations. Each DataStoreHandlerEvent carries the raw request as a
 * JsonElement. The create factory wraps DataStoreHandlerStateMachine, which starts in
 * Initializing, into a DCMachine. Any bind field left null keeps its default.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.machine.UnitScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.serialization.json.JsonElement

/** A data store handler unit: the events it is bound to, and those it publishes after. */
data class DataStoreHandlerContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    val processorChannelName: String,
    val bindSetDataEvent: String? = null,
    val bindSetDataAfterEvent: String? = null,
    val bindDeleteDataEvent: String? = null,
    val bindDeleteDataAfterEvent: String? = null,
    val bindInsertArrayDataEvent: String? = null,
    val bindInsertArrayDataAfterEvent: String? = null,
    val bindEmptyDataEvent: String? = null,
    val bindEmptyDataAfterEvent: String? = null,
    val bindPushArrayDataEvent: String? = null,
    val bindPushArrayDataAfterEvent: String? = null,
) : ContextBase() {
    /**
     * Alias of processorChannelName, the channel this unit listens on.
     */
    val channelName: String get() = processorChannelName
}

/**
 * The machine starts in Initializing and moves to Ready.
 */
sealed class DataStoreHandlerState {
    data object Initializing : DataStoreHandlerState()
    data object Ready : DataStoreHandlerState()
}

/** Each event carries the data-store request (path, value, index) as [dp]. */
sealed class DataStoreHandlerEvent {
    /**
     * The request stays raw JSON here; reading path, value and index from it is left to whoever
     * handles the event.
     */
    abstract val dp: JsonElement

    data class SetData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class DeleteData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class InsertArrayData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class EmptyData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class PushArrayData(override val dp: JsonElement) : DataStoreHandlerEvent()
}

enum class DataStoreHandlerEventType {
    SET_DATA, DELETE_DATA, INSERT_ARRAY_DATA, EMPTY_DATA, PUSH_ARRAY_DATA;

    companion object {
        /**
         * Matches the enum name exactly and case-sensitively: "SET_DATA" gives SET_DATA, while
         * "set_data", an unknown name or null gives null.
         */
        fun from(type: String?): DataStoreHandlerEventType? = entries.firstOrNull { it.name == type }
    }
}

/**
 * Starts every machine in Initializing on UnitScope.
 */
object DataStoreHandlerMachine {
    fun create(context: DataStoreHandlerContext): DCMachine<DataStoreHandlerState, DataStoreHandlerEvent, DataStoreHandlerContext> =
        DCMachine(context, DataStoreHandlerStateMachine(context, UnitScope, DataStoreHandlerState.Initializing))
}
