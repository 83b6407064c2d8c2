/*
 * Resumes the availability-check coroutine with a pair: whether Google Pay can be used, and the
 * SDK message.
 */
package googlepay

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tappaylistener.GooglePayAvailabilityListener

class PrimeResultCallback(
    private val continuation: Continuation<Pair<Boolean, String?>>
) : GooglePayAvailabilityListener {
    override fun onChecked(msg: String?, isCanUseGooglePay: Boolean) {
        continuation.resume(Pair(isCanUseGooglePay, msg))
    }
}
