/*
 * Leading letter of an error code, such as A in "A:201.09".
 */
package com.quasatra.app.morpheus.error

internal enum class ErrorSource(val code: String) {
    Api("A"),
    JsEngine("J"),
}
