/*
 * Adapts a Kotlin function to OnSuccessListener, passing each task result straight to it.
 */
package recaptcha

import com.google.android.gms.tasks.OnSuccessListener

public class FunctionSuccessListener<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(t: T) {
        callback(t)
    }
}
