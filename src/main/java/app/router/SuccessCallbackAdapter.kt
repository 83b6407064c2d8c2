package app.router

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapter for the OnSuccessListener interface which indicates that a task has been successfully
 * completed.
 *
 * @constructor callback to be invoked when the asynchronous task has succeeded.
 */
class SuccessCallbackAdapter<TResult>(private val callback: (TResult?) -> Unit) : OnSuccessListener<TResult?> {
    /**
     * Called when the Task completes successfully.
     *
     * @param result The result of the Task.
     */
    override fun onSuccess(result: TResult?) {
        // The result is forwarded unchanged, including null.
        callback(result)
    }
}
