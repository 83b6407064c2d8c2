/*
 * Pairs a nullable JSON input string with a nullable rule string.
 */
package com.quasatra.app.morpheus

data class JmesPathParams(
    val jsonInput: String?,
    val rule: String?,
)
