/*
 * Ties a channel and an event name to a payload parser, and to an executor that
 * PlatformEventCenter calls with each non-null parse.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.model.EventPayload

/**
 * An event a design-cloud page sends to the app: the channel and event it comes as, how its
 * payload is read, and what the app does with it.
 */
interface PlatformEventAction<T> {
    val channel: String
    val eventName: String
    val payloadParser: (EventPayload) -> T?
    val executor: (T) -> Unit
}
