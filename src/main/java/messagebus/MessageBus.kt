/*
 * A single app-wide list of listeners. post calls each registered lambda in turn with the event
 * text, on the caller's thread.
 */
package messagebus

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the app's listeners of app-wide events, such as a push message received. */
class MessageBus private constructor() {
    /**
     * Copy-on-write lets a listener unregister itself during post without breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun register(listener: (String) -> Unit) {
        listeners += listener
    }

    /**
     * Removal goes by equality, so the caller must pass the same lambda instance it registered.
     */
    fun unregister(listener: (String) -> Unit) {
        listeners -= listener
    }

    fun post(event: String) = listeners.forEach { it(event) }

    companion object {
        private val default = MessageBus()

        @JvmStatic
        fun getDefault(): MessageBus = default
    }
}
