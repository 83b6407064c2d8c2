/*
 * Base for event emitters; every method has an empty default body, so subclasses override only
 * what they support and other calls do nothing.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

abstract class IEventEmitter() {
    open suspend fun publish(channelName: String, eventPayload: EventPayload) {}
    /**
     * The default option targets all events and names no source.
     */
    open suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption = SubscribeOption(),
        listener: (eventPayload: EventPayload) -> Unit
    ) {}
    open suspend fun subscribeAll(onEvent: (event: EventPayload) -> Unit) {}
    open fun unsubscribeWithChannel(channelName: String, listener: (eventPayload: EventPayload) -> Unit) {}
    open fun showChannelInfo() {}
}
