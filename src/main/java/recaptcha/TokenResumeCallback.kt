/*
 * Success callback that resumes a waiting String continuation with the received token as its
 * result.
 */
package recaptcha

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

public class TokenResumeCallback(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(token: String) {
        continuation.resume(token)
    }
}
