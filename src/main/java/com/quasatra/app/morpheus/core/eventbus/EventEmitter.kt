/*
 * publish first adds the event to its channel's history. It then calls that channel's matching
 * subscriptions in the order they subscribed, and then every subscribeAll listener, all before
 * publish returns. Subscriptions and history are CopyOnWriteArrayLists inside ConcurrentHashMaps,
 * so a listener that subscribes or unsubscribes during a publish doesn't change the iteration
 * already under way.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.debug.ChannelAction
import com.quasatra.app.morpheus.debug.ChannelInfo
import com.quasatra.app.morpheus.debug.EventQueueInfo
import com.quasatra.app.morpheus.model.EventPayload
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The engine's event bus: events are published on named channels, and each listener of a channel
 * gets those of its target events ("*" for all) in the order they were published. The debug info
 * holds each channel's last [HISTORY_SIZE] events.
 */
object EventEmitter : IEventEmitter() {
    private const val HISTORY_SIZE = 100

    private class Subscription(val option: SubscribeOption, val listener: (EventPayload) -> Unit)

    private val channels = ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>()
    private val allListeners = CopyOnWriteArrayList<(EventPayload) -> Unit>()
    private val history = ConcurrentHashMap<String, CopyOnWriteArrayList<ChannelAction>>()

    override suspend fun publish(channelName: String, eventPayload: EventPayload) {
        val event = eventPayload
        history.getOrPut(channelName) { CopyOnWriteArrayList() }.apply {
            add(ChannelAction(System.currentTimeMillis(), event.type, listOf(event.type), event.payload))
            // Trimming after the add keeps at most HISTORY_SIZE entries: a list holding 100 grows
            // to 101, then removeAt(0) drops the oldest.
            if (size > HISTORY_SIZE) removeAt(0)
        }
        channels[channelName]?.forEach { subscription ->
            val targets = subscription.option.targetEvents
            // A listener subscribed twice to a channel is called twice for each matching event; a
            // channel with no subscribers still records the event in history.
            if ("*" in targets || event.type in targets) subscription.listener(event)
        }
        allListeners.forEach { it(event) }
    }

    override suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption,
        listener: (eventPayload: EventPayload) -> Unit,
    ) {
        channels.getOrPut(channelName) { CopyOnWriteArrayList() } += Subscription(option, listener)
    }

    override suspend fun subscribeAll(onEvent: (event: EventPayload) -> Unit) {
        allListeners += onEvent
    }

    override fun unsubscribeWithChannel(channelName: String, listener: (eventPayload: EventPayload) -> Unit) {
        // Matches by reference, so only the very lambda instance that was subscribed is removed,
        // along with every subscription on that channel that holds it, whatever its option.
        channels[channelName]?.removeAll { it.listener === listener }
    }

    override fun showChannelInfo() {
        println(getDebugInfo())
    }

    fun getDebugInfo(): EventQueueInfo =
        EventQueueInfo(history.size, history.map { (name, actions) -> ChannelInfo(name, actions.toList()) })
}
