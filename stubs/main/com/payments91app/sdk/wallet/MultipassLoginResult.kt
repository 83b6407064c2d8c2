/*
 * Stand-in for the payments wallet SDK (served by no registry): the outcome of a call to the
 * wallet server, and the helper that makes the call.
 */
package com.payments91app.sdk.wallet

import com.google.gson.JsonParser
import retrofit2.Response

sealed class MultipassLoginResult<out T> {
    class Success<out T>(val data: T) : MultipassLoginResult<T>()

    /** The server refused: HTTP status, its error code and message, and the rest of its body. */
    class Error(val status: Int, val code: String, val message: String, val body: Map<String, String>) : MultipassLoginResult<Nothing>()
}

object CoroutineHelper {
    /** Runs the call; a failed answer becomes an Error with the code of its body. */
    suspend fun withBlock(block: suspend () -> Any?): MultipassLoginResult<Any?> = try {
        when (val response = block()) {
            is Response<*> ->
                if (response.isSuccessful) MultipassLoginResult.Success(response.body()) else error(response)
            else -> MultipassLoginResult.Success(response)
        }
    } catch (e: Exception) {
        MultipassLoginResult.Error(0, "SystemError", e.message ?: e.toString(), emptyMap())
    }

    /** Runs a call of the wallet server: its body, or the Error it was refused with. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> execute(block: suspend () -> Response<T>): MultipassLoginResult<T> = withBlock { block() } as MultipassLoginResult<T>

    /** Runs block and hands its outcome on as R (a MultipassLoginResult of the block's answer). */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> executeForResult(block: suspend () -> Any?): R = withBlock(block) as R

    private fun error(response: Response<*>): MultipassLoginResult.Error {
        val body = try {
            JsonParser.parseString(response.errorBody()?.string().orEmpty()).asJsonObject.entrySet()
                .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
        } catch (e: Exception) {
            emptyMap()
        }
        return MultipassLoginResult.Error(response.code(), body["code"] ?: "SystemError", body["message"].orEmpty(), body)
    }
}
