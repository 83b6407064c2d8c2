/*
 * getInstance returns one shared dispatcher, and post calls every function added through register
 * with the event.
 */
package events

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each posted event to the subscribers of the app. */
class EventDispatcher {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(subscriber: (Any) -> Unit) {
        subscribers += subscriber
    }

    /**
     * Subscribers run on the caller's thread in the order they registered, and one that throws
     * stops the rest.
     */
    fun post(event: Any) = subscribers.forEach { it(event) }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}
