/*
 * Turns a failed remote call into a serializable severity plus a code string of the form
 * source:endpoint.status. Callers pick fromDCApi or fromJsFileApi and pass the caught Throwable
 * with the ErrorEndpointItem naming the call. Each builder starts the code with the Api letter and
 * the endpoint's code. It then appends a two-digit suffix from ErrorStatus or GeneralErrorStatus,
 * chosen by exception type and, for HTTP errors, by response status.
 */
package com.quasatra.app.morpheus.error

import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.Serializable

/**
 * Serialized with kotlinx.serialization, so level is written as its enum name.
 */
@Serializable
data class ErrorInfo(
    val level: ErrorLevel,
    val code: String,
) {
    companion object {
        /**
         * Only the four statuses matched below get specific suffixes; any other HTTP status, such
         * as 403, falls to UnknownApiError, giving Normal and "A:<endpoint>.05".
         */
        fun fromDCApi(endpointItem: ErrorEndpointItem, err: Throwable): ErrorInfo {
            // For example, MatchRoute gives "A:004.", to which the two-digit status suffix is
            // appended.
            val errCodePrefix = "${ErrorSource.Api.code}:${endpointItem.code}."
            return when (err) {
                is HttpRequestTimeoutException -> {
                    ErrorInfo(
                        level = ErrorLevel.Normal,
                        code = "${errCodePrefix}${ErrorStatus.Timeout.code}"
                    )
                }

                is DCUnavailableException -> {
                    // Reported like a 404, since both produce suffix 03, but this branch needs no
                    // HTTP response.
                    ErrorInfo(
                        level = ErrorLevel.Severe,
                        code = "${errCodePrefix}${ErrorStatus.ConfigNotExist.code}"
                    )
                }

                is ResponseException -> {
                    // Compares exact statuses, so a 404 on RouteList yields Severe "A:003.03".
                    val (level, code) = when (err.response.status) {
                        HttpStatusCode.BadRequest -> Pair(ErrorLevel.Severe, ErrorStatus.SchemaValidationFail.code)
                        HttpStatusCode.Unauthorized -> Pair(ErrorLevel.Severe, ErrorStatus.UnAuthorized.code)
                        HttpStatusCode.NotFound -> Pair(ErrorLevel.Severe, ErrorStatus.ConfigNotExist.code)
                        HttpStatusCode.InternalServerError -> Pair(ErrorLevel.Normal, ErrorStatus.ServerError.code)
                        else -> Pair(ErrorLevel.Normal, ErrorStatus.UnknownApiError.code)
                    }
                    ErrorInfo(
                        level = level,
                        code = "${errCodePrefix}$code"
                    )
                }

                is NetworkUnavailableException -> {
                    ErrorInfo(
                        level = ErrorLevel.Normal,
                        code = "${errCodePrefix}${ErrorStatus.NetworkUnavailable.code}"
                    )
                }

                else -> {
                    ErrorInfo(
                        level = ErrorLevel.Normal,
                        code = "${errCodePrefix}${ErrorStatus.UnknownError.code}"
                    )
                }
            }
        }

        /**
         * Has no branch for NetworkUnavailableException or DCUnavailableException, so those end in
         * the fallback with suffix 99.
         */
        fun fromJsFileApi(endpointItem: ErrorEndpointItem, err: Throwable): ErrorInfo {
            val errCodePrefix = "${ErrorSource.Api.code}:${endpointItem.code}."
            return when (err) {
                is HttpRequestTimeoutException -> {
                    ErrorInfo(
                        level = ErrorLevel.Normal,
                        code = "${errCodePrefix}${ErrorStatus.Timeout.code}"
                    )
                }

                is ResponseException -> {
                    // Classifies by numeric range: 403 on JsJmespath gives Severe "A:201.01", 503
                    // gives Normal "A:201.02", and a status outside 400..599 gives Severe suffix
                    // 03.
                    val (level, code) = when (err.response.status.value) {
                        in 400..499 -> { Pair(ErrorLevel.Severe, GeneralErrorStatus.Error4xx.code) }
                        in 500..599 -> { Pair(ErrorLevel.Normal, GeneralErrorStatus.Error5xx.code) }
                        else -> { Pair(ErrorLevel.Severe, GeneralErrorStatus.UnusualError.code) }
                    }
                    ErrorInfo(
                        level = level,
                        code = "${errCodePrefix}$code"
                    )
                }

                else -> {
                    ErrorInfo(
                        level = ErrorLevel.Normal,
                        code = "${errCodePrefix}${ErrorStatus.UnknownError.code}"
                    )
                }
            }
        }
    }
}
