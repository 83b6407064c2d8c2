/*
 * Holds one script input for JS engine error reports as a key and a string value.
 */
package com.quasatra.app.morpheus.debug

data class JsInputInfo(
    val inputKey: String,
    val value: String
)
