/*
 * Sets out the contract for link handlers: canHandle filters them, getPriority orders them, and
 * handle returns deferred work.
 */
package common

import android.content.Intent

/** A handler of the links the app is opened with: of those that can handle one, the highest priority handles it. */
interface IntentHandler {
    fun canHandle(intent: Intent?): Boolean

    fun getPriority(): Int

    /** The handling, run by the caller; true once the intent is handled. */
    fun handle(intent: Intent?): () -> Boolean
}
