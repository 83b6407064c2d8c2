/*
 * Pairs a required JSON input string with a list of rule strings.
 */
package com.quasatra.app.morpheus

data class JmesPathParamsForIos(
    val inputJsonString: String,
    val rules: List<String>,
)
