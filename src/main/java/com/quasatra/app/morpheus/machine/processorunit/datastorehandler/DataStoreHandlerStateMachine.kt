/*
 * Forwards data-store operations that arrive as configured bind events. Entering Initializing
 * subscribes this machine's channel to those events and moves straight to Ready, where all five
 * operation events are handled without changing state. An incoming event type is translated
 * through eventMap to an operation name, and its payload is republished on the "dataStore" channel
 * under that name. A completion event is then published on this machine's own channel. eventMap is
 * filled only during subscription; types it does not map produce no dispatch.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload

import com.freeletics.flowredux.dsl.ExecutionPolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class DataStoreHandlerStateMachine(
  val context: DataStoreHandlerContext,
  private val scope: CoroutineScope,
  initialState: DataStoreHandlerState,
) : DCStateMachine<DataStoreHandlerState, DataStoreHandlerEvent>(initialState) {

  /**
   * Maps each configured bind event name to its operation name, for example bindSetDataEvent
   * "save" maps to "SET_DATA". It is written in setupEventSubscriber and read in dispatchEvent. If
   * two binds share a name, the later assignment wins, so a name used for both set and delete maps
   * to "DELETE_DATA".
   */
  private val eventMap = mutableMapOf<String, String>()

  /**
   * Held as a single instance so clearEventSubscriber can pass the same lambda reference to
   * unsubscribe. It launches a coroutine because dispatchEvent suspends and the listener does not.
   */
  private val eventListener: (EventPayload) -> Unit = { eventPayload ->
    DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) eventListener = $eventPayload" }
    scope.launch { dispatchEvent(eventPayload) }
  }

  init {
    spec {
      // ── Initializing ────────────────────────────────
      inState<DataStoreHandlerState.Initializing> {
        // The subscription itself is launched asynchronously, so Ready can be reached before the
        // emitter has registered the listener.
        onEnter { state ->
          setupEventSubscriber(context.appGlobal.eventEmitter)
          state.override { DataStoreHandlerState.Ready }
        }
      }

      // ── Ready ───────────────────────────────────────
      inState<DataStoreHandlerState.Ready> {

        // With CANCEL_PREVIOUS, a new SetData cancels a still-running handler for the previous
        // one, so that handler's after-event may never be published.
        on<DataStoreHandlerEvent.SetData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          handleDataStore("SET_DATA", event.dp)
          // The completion event is published only after handleDataStore returns, so it follows
          // the dataStore publish call.
          publishSetDataAfter(context)
          // The state stays Ready; these handlers exist only for their side effects.
          state.noChange()
        }

        on<DataStoreHandlerEvent.DeleteData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          handleDataStore("DELETE_DATA", event.dp)
          publishDeleteDataAfter(context)
          state.noChange()
        }

        on<DataStoreHandlerEvent.InsertArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          handleDataStore("INSERT_ARRAY_DATA", event.dp)
          publishInsertArrayDataAfter(context)
          state.noChange()
        }

        on<DataStoreHandlerEvent.EmptyData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          handleDataStore("EMPTY_DATA", event.dp)
          publishEmptyDataAfter(context)
          state.noChange()
        }

        on<DataStoreHandlerEvent.PushArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          handleDataStore("PUSH_ARRAY_DATA", event.dp)
          publishPushArrayDataAfter(context)
          state.noChange()
        }
      }
    }
  }

  override val channelName: String
    get() = context.channelName

  // ============================================================
  // channel
  // ============================================================

  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    // Gathers the bind event names passed to SubscribeOption; each non-null bind below adds one
    // name here and one entry to eventMap.
    val subscribeEvents = mutableListOf<String>()

    // Nothing is subscribed when no bind event is configured; the early return also leaves
    // eventMap empty.
    if (
      context.bindSetDataEvent == null &&
      context.bindDeleteDataEvent == null &&
      context.bindEmptyDataEvent == null &&
      context.bindInsertArrayDataEvent == null &&
      context.bindPushArrayDataEvent == null
    ) return

    context.bindSetDataEvent?.let { setDataEvent ->
      eventMap[setDataEvent] = "SET_DATA"
      subscribeEvents += setDataEvent
    }

    context.bindDeleteDataEvent?.let { deleteDataEvent ->
      eventMap[deleteDataEvent] = "DELETE_DATA"
      subscribeEvents += deleteDataEvent
    }

    context.bindEmptyDataEvent?.let { emptyDataEvent ->
      eventMap[emptyDataEvent] = "EMPTY_DATA"
      subscribeEvents += emptyDataEvent
    }

    context.bindInsertArrayDataEvent?.let { insertArrayDataEvent ->
      eventMap[insertArrayDataEvent] = "INSERT_ARRAY_DATA"
      subscribeEvents += insertArrayDataEvent
    }

    context.bindPushArrayDataEvent?.let { pushArrayDataEvent ->
      eventMap[pushArrayDataEvent] = "PUSH_ARRAY_DATA"
      subscribeEvents += pushArrayDataEvent
    }

    // Registration runs in scope, so this method returns before the subscription is in place.
    scope.launch {
      eventEmitter.subscribeWithChannel(
        /* channelName = */ channelName,
        /* subscribeOption = */ SubscribeOption(
          subscribeEvents,
          channelName
        ),
        /* listener = */ eventListener,
      )
    }
  }

  /**
   * Removes the listener by channel and reference; eventMap keeps its entries.
   */
  override fun clearEventSubscriber() {
    context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
  }

  // ============================================================
  // dispatchEvent
  // ============================================================

  override suspend fun dispatchEvent(eventPayload: EventPayload) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $eventPayload" }

    // Two-step lookup: with bindSetDataEvent "save", a payload typed "save" gives "SET_DATA",
    // which gives SetData carrying the converted payload. An unmapped type passes null to from;
    // when no event is built, the method returns without dispatching.
    dispatchEvent(
      when (eventMap[eventPayload.type].let { DataStoreHandlerEventType.from(it) }) {
        DataStoreHandlerEventType.SET_DATA -> DataStoreHandlerEvent.SetData(
          eventPayload.payload.toJsonElement()
        )

        DataStoreHandlerEventType.DELETE_DATA -> DataStoreHandlerEvent.DeleteData(
          eventPayload.payload.toJsonElement()
        )

        DataStoreHandlerEventType.INSERT_ARRAY_DATA -> DataStoreHandlerEvent.InsertArrayData(
          eventPayload.payload.toJsonElement()
        )

        DataStoreHandlerEventType.EMPTY_DATA -> DataStoreHandlerEvent.EmptyData(
          eventPayload.payload.toJsonElement()
        )

        DataStoreHandlerEventType.PUSH_ARRAY_DATA -> DataStoreHandlerEvent.PushArrayData(
          eventPayload.payload.toJsonElement()
        )

        else -> null
      } ?: return
    )
  }

  override suspend fun dispatchEvent(event: DataStoreHandlerEvent) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent $event" }

    // Hands the event to the state machine, where only the Ready handlers react to these events.
    dispatch(event)
  }

  // ============================================================
  // helper
  // ============================================================

  private suspend fun publishSetDataAfter(context: DataStoreHandlerContext) {
    // Falls back to the default name when no after-event is bound; the payload carries only the
    // type.
    context.appGlobal.eventEmitter.publish(
      channelName = channelName,
      eventPayload = EventPayload(
        type = context.bindSetDataAfterEvent ?: "SET_DATA_AFTER",
      )
    )
  }

  private suspend fun publishDeleteDataAfter(context: DataStoreHandlerContext) {
    context.appGlobal.eventEmitter.publish(
      channelName = channelName,
      eventPayload = EventPayload(
        type = context.bindDeleteDataAfterEvent ?: "DELETE_DATA_AFTER",
      )
    )
  }

  private suspend fun publishEmptyDataAfter(context: DataStoreHandlerContext) {
    context.appGlobal.eventEmitter.publish(
      channelName = channelName,
      eventPayload = EventPayload(
        type = context.bindEmptyDataAfterEvent ?: "EMPTY_DATA_AFTER",
      )
    )
  }

  private suspend fun publishInsertArrayDataAfter(context: DataStoreHandlerContext) {
    context.appGlobal.eventEmitter.publish(
      channelName = channelName,
      eventPayload = EventPayload(
        type = context.bindInsertArrayDataAfterEvent ?: "INSERT_ARRAY_DATA_AFTER",
      )
    )
  }

  private suspend fun publishPushArrayDataAfter(context: DataStoreHandlerContext) {
    context.appGlobal.eventEmitter.publish(
      channelName = channelName,
      eventPayload = EventPayload(
        type = context.bindPushArrayDataAfterEvent ?: "PUSH_ARRAY_DATA_AFTER",
      )
    )
  }

  /**
   * Runs before the matching after-event is published. data is re-encoded and cast with
   * jsonObject, so an array or primitive payload makes jsonObject throw. In that case the handler
   * stops before its after-event.
   */
  private suspend fun handleDataStore(
    action: String,
    data: JsonElement,
  ) {
    // Publishes on the fixed "dataStore" channel, not on this machine's channelName, using the
    // operation name as the event type.
    context.appGlobal.eventEmitter.publish(
      channelName = "dataStore",
      eventPayload = EventPayload(
        type = action,
        payload = json.encodeToJsonElement(JsonElement.serializer(), data).jsonObject
      )
    )
  }
}
