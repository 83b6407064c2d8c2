package scan

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A [OnSuccessListener] implemented by a function.
 */
internal class FunctionSuccessListener<T>(private val callback: (T) -> Unit) :
    OnSuccessListener<T> {
    /**
     * Passes the task result unchanged to the wrapped function.
     */
    override fun onSuccess(result: T) {
        callback(result)
    }
}
