/*
 * Forwards each OnSuccessListener result to the wrapped Kotlin function.
 */
package recaptcha

import com.google.android.gms.tasks.OnSuccessListener

public class SuccessCallbackListener<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(t: T) {
        callback(t)
    }
}
