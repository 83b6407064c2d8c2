/*
 * Two-digit suffixes fromJsFileApi picks by HTTP status class, for example 503 gives "02".
 */
package com.quasatra.app.morpheus.error

internal enum class GeneralErrorStatus(val code: String) {
    Error4xx("01"),
    Error5xx("02"),
    UnusualError("03")
}
