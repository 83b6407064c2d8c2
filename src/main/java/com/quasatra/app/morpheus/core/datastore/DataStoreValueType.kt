/*
 * Pairs a data store path with a nullable JSON value and an optional index.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement

data class DataStoreValueType(
    val path: String,
    val value: JsonElement?,
    val index: Int? = null
)
