/*
 * Forwards each onError call to the wrapped function unchanged, passing error type, message and
 * throwable in that order.
 */
package app.checkout.payment

import apierror.ApiErrorHandler
import listener.ErrorListener

/**
 * Adapts a Kotlin function to [ErrorListener].
 */
class ErrorListenerAdapter(
    private val errorListener: (ApiErrorHandler.ErrorType, String, Throwable) -> Unit
) : ErrorListener {
    override fun onError(errorType: ApiErrorHandler.ErrorType, errorMessage: String, throwable: Throwable) {
        errorListener(errorType, errorMessage, throwable)
    }
}
