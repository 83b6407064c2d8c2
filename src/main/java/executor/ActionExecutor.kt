/*
 * Returns json to the web page, and callbackId may be null.
 */
package executor

/** Sends an answer back to the web page that posted an event, under the event's callback id. */
interface ActionExecutor {
    fun sendResult(callbackId: String?, json: String)
}
