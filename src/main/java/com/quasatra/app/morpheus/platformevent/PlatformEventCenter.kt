/*
 * Subscribes each registered action to its channel on the shared emitter, and runs the action's
 * parser and executor when its event arrives.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.AppScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

/**
 * Hands the app the events its registered actions listen for: each action hears its event on its
 * channel; a payload its parser can't read is logged and dropped.
 */
class PlatformEventCenter(private val eventEmitter: IEventEmitter) {

    fun <T> registerAction(action: PlatformEventAction<T>) {
        val listener: (EventPayload) -> Unit = { event -> run(action, event) }
        // The subscription starts in AppScope, so registerAction returns before it is in place;
        // the subscriber id takes the form platform_<channel>_<event>.
        AppScope.launch {
            eventEmitter.subscribeWithChannel(
                action.channel,
                SubscribeOption(listOf(action.eventName), "platform_${action.channel}_${action.eventName}"),
                listener,
            )
        }
    }

    private fun <T> run(action: PlatformEventAction<T>, event: EventPayload) {
        val payload = try {
            action.payloadParser(event)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[PLATFORM] ${action.channel}/${action.eventName} payload unreadable: $e" }
            return
        }
        // A null parse skips the executor without logging, and exceptions thrown by the executor
        // itself are not caught here.
        payload?.let(action.executor)
    }
}
