package googlepay

import kotlin.coroutines.Continuation

/**
 * Holds the single pending Google Pay continuation; a new request replaces it.
 */
class GooglePayResultHolder {
    var continuation: Continuation<GooglePayOnActivityResult>? = null
}
