/*
 * Typed wrapper that lets asynchronous work answer the page later through an ExecutorCallback.
 */
package com.torlanix.nineyiwebview.core.receiver

import executor.ActionExecutor

/** Answers the page's event [callbackId] with the result of work that finishes later. */
class ResultCallback<T>(executor: ActionExecutor?, callbackId: String?) {
    private val callback = ExecutorCallback(executor, callbackId)

    fun onResult(result: T) = callback.respond(result)
}
