package app.wallet.ui

import com.payments91app.sdk.wallet.ErrorBody
import com.payments91app.sdk.wallet.ErrorDetail

/** A refused wallet call as DefaultResponseFailMapper hands it on: its error (a known ErrorCode, or the HttpError) and detail. */
data class ErrorPayload<out T>(val error: T, val detail: ErrorDetail)

/** A refusal of a code the SDK doesn't know: its HTTP status and whole body. */
data class HttpError(val status: Int, val body: ErrorBody)

/** The error info of a body that carries none. */
object NoErrorInfo : Map<String, String> by emptyMap()
