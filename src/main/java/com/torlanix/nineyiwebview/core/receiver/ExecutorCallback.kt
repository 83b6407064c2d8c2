/*
 * Serializes any result with the shared Gson and sends it back to the page under the callback id.
 */
package com.torlanix.nineyiwebview.core.receiver

import executor.ActionExecutor
import json.JsonSerializers

/** Answers the page's event [callbackId] with an object, sent as JSON through [executor]. */
class ExecutorCallback(private val executor: ActionExecutor?, private val callbackId: String?) {
    fun respond(result: Any?) {
        // With a null executor, the answer is dropped.
        executor?.sendResult(callbackId, JsonSerializers.gson.toJson(result))
    }
}
