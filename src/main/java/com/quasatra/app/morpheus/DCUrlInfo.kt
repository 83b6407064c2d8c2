/*
 * Holds a path, a multi-valued query map and the combined string, all defaulting to empty.
 */
package com.quasatra.app.morpheus

data class DCUrlInfo(
    val path: String = "",
    val query: Map<String, List<String>> = emptyMap(),
    val pathAndQuery: String = "",
)
