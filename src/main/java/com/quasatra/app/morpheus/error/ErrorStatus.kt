/*
 * ErrorInfo reads only code, the two-digit suffix; statusCode records the matching HTTP status, or
 * is empty where none applies.
 */
package com.quasatra.app.morpheus.error

internal enum class ErrorStatus(val statusCode: String, val code: String) {
    SchemaValidationFail("400", "01"),
    UnAuthorized("401", "02"),
    ConfigNotExist("404", "03"),
    ServerError("500", "04"),
    UnknownApiError("", "05"),
    Timeout("500", "09"),
    NetworkUnavailable("", "98"),
    UnknownError("", "99")
}
