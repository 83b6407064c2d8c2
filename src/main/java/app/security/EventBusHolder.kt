/*
 * Queues each event on the main looper and checks the owner's state when the event runs, not when
 * it is posted. An event posted just before destruction is therefore still dropped.
 */
package app.security

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Posts events of a screen to the main thread; an event posted to a destroyed screen is dropped.
 */
class EventBusHolder(private val owner: LifecycleOwner) {
    private val handler = Handler(Looper.getMainLooper())

    fun post(event: Runnable) {
        handler.post {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                event.run()
            }
        }
    }
}
