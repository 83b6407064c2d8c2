/*
 * Holds the fields decoded from a tracking event's "$dp" object. Each of the four keys must be
 * present, but its value may be null.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteFavTrackingPayload(
    @SerialName("id") val itemId: String?,
    @SerialName("name") val itemName: String?,
    @SerialName("view_type") val viewType: String?,
    val price: Double?,
)
