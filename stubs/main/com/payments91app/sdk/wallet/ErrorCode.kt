/*
 * Stand-in for the payments wallet SDK (served by no registry): what DefaultResponseFailMapper makes
 * of a refused call, the error code it knows and the detail kept beside it.
 */
package com.payments91app.sdk.wallet

/** The error code the SDK knows whatever the call: the one a refusal without a readable body falls back to. */
enum class ErrorCode {
    SystemError,
}

/** The detail kept with a refusal: its HTTP status, as text. */
sealed class ErrorDetail {
    data class ErrorCodeString(val code: String) : ErrorDetail()
}
