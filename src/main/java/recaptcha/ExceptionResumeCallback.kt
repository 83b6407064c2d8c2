/*
 * Error callback that resumes a waiting String continuation by throwing the received exception at
 * its suspension point.
 */
package recaptcha

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

public class ExceptionResumeCallback(private val continuation: Continuation<String>) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
