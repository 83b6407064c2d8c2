/*
 * Stand-in for the payments wallet SDK (served by no registry): the outcome of a call to the
 * wallet server, and the helper that makes the call.
 */
package com.payments91app.sdk.wallet

import app.wallet.ui.DefaultResponseFailMapper
import app.wallet.ui.ErrorData2
import app.wallet.ui.ErrorPayload
import app.wallet.ui.HttpError
import app.wallet.ui.NoErrorInfo
import app.wallet.ui.ShoppingCartRoute
import retrofit2.Response

sealed class MultipassLoginResult<out T> {
    class Success<out T>(val data: T) : MultipassLoginResult<T>()

    /** The server refused: HTTP status, its error code and message, and the rest of its body. */
    open class Error(val data: ErrorData2) : MultipassLoginResult<Nothing>() {
        constructor(status: Int, code: String, message: String, body: Map<String, String>) : this(ErrorData2(status, ErrorBody(code, message, body)))

        val status: Int get() = data.statusCode
        val code: String get() = data.body.code ?: "SystemError"
        val message: String get() = data.body.message
        val body: Map<String, String> get() = data.body.data
    }

    /** A refusal of a code the SDK knows (ErrorCode), with the status its detail keeps. */
    class ErrorResultSuccess(val payload: ErrorPayload<ErrorCode>) :
        Error(ErrorData2((payload.detail as ErrorDetail.ErrorCodeString).code.toInt(), ErrorBody(payload.error.name, "", NoErrorInfo)))

    /** A refusal of another code, or of none: its HTTP status and whole body. */
    class ErrorResultFailure(val payload: ErrorPayload<HttpError>) : Error(ErrorData2(payload.error.status, payload.error.body))
}

/** A refusal's body: its error code (null when it has none), message and every field of it. */
data class ErrorBody(val code: String?, val message: String, val data: Map<String, String>)

object CoroutineHelper {
    /** Runs the call; a failed answer becomes the Error DefaultResponseFailMapper makes of it. */
    suspend fun withBlock(block: suspend () -> Any?): MultipassLoginResult<Any?> = try {
        when (val response = block()) {
            is Response<*> ->
                if (response.isSuccessful) MultipassLoginResult.Success(response.body()) else DefaultResponseFailMapper(response)
            else -> MultipassLoginResult.Success(response)
        }
    } catch (e: Exception) {
        MultipassLoginResult.Error(0, "SystemError", e.message ?: e.toString(), emptyMap())
    }

    /** Runs a call of the wallet server whose answer carries no data (ShoppingCartRoute, a bare SdkResponse). */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(block: suspend () -> Any?): MultipassLoginResult<ShoppingCartRoute> = withBlock(block) as MultipassLoginResult<ShoppingCartRoute>

    /** Runs a call of the wallet server that sends a code. */
    @Suppress("UNCHECKED_CAST")
    suspend fun callApi(block: suspend () -> Any?): MultipassLoginResult<CodeResult> = withBlock(block) as MultipassLoginResult<CodeResult>

    /** Runs a call of the wallet server: its body, or the Error it was refused with. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> execute(block: suspend () -> Response<T>): MultipassLoginResult<T> = withBlock { block() } as MultipassLoginResult<T>

    /** Runs block and hands its outcome on as R (a MultipassLoginResult of the block's answer). */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> executeForResult(block: suspend () -> Any?): R = withBlock(block) as R
}
