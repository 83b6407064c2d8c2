/*
 * Serializable shape for an inserted favourite item, mapping snake_case JSON keys to nullable
 * properties, with price keeping its name.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InsertFavTrackingPayload(
    @SerialName("id") val itemId: String?,
    @SerialName("name") val itemName: String?,
    @SerialName("view_type") val viewType: String?,
    val price: Double?
)
