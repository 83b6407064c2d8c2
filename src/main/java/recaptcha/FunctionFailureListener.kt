/*
 * Adapts a Kotlin function to OnFailureListener, forwarding each task failure's exception to it.
 */
package recaptcha

import com.google.android.gms.tasks.OnFailureListener

public class FunctionFailureListener(private val errorCallback: (Exception) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        errorCallback(e)
    }
}
