/*
 * Serializable pair of nullable view-type and content-type strings, neither with a default value.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val viewType: String?,
    val contentType: String?
)
