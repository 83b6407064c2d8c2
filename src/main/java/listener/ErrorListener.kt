/*
 * The callback that failing API calls report through: one method with the error's kind, message
 * and cause.
 */
package listener

import apierror.ApiErrorHandler

/** Told when an API call fails: its kind, a message to show and the cause. */
interface ErrorListener {
    fun onError(errorType: ApiErrorHandler.ErrorType, errorMessage: String, throwable: Throwable)
}
