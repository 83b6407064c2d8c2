/*
 * Wraps an API error that carries a user-facing code; from builds one by parsing a Retrofit HTTP
 * error body as JSON.
 */
package com.torlanix.base.retrofit

import com.google.gson.JsonParser
import retrofit2.HttpException

/** A failure the shop's API reported with a code to show the user. */
class DisplayCodeException(val displayCode: String, message: String? = null, cause: Throwable? = null) :
    Exception(message ?: "error $displayCode", cause) {

    companion object {
        /** The display code an error response carries as "displayCode", null when it has none. */
        @JvmStatic
        fun from(e: HttpException): DisplayCodeException? = runCatching {
            // Any failure throws inside runCatching and yields null, whether there is no response,
            // no body, a body that is not a JSON object or no displayCode. string() reads the
            // body, so it cannot be read again afterwards.
            val body = JsonParser.parseString(e.response()?.errorBody()?.string()).asJsonObject
            DisplayCodeException(body.get("displayCode").asString, body.get("message")?.asString, e)
        }.getOrNull()
    }
}
