/*
 * Coroutine context element carrying an event channel and optional source, readable as
 * coroutineContext[EventIdentifier].
 */
package com.quasatra.app.morpheus.core.datastore

import kotlin.coroutines.CoroutineContext

class EventIdentifier(
    val channel: String,
    val from: String?
): CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<EventIdentifier>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
