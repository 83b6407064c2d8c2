/*
 * Holds content-selection tracking data as nine nullable strings that kotlinx.serialization maps
 * to and from snake_case JSON keys.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default decoding expects every key to be present, even
 * when its value is null.
 */
@Serializable
data class SelectContentTrackingPayload(
    @SerialName("content_link")
    val contentLink: String?,
    @SerialName("content_source")
    val contentSource: String?,
    @SerialName("content_type")
    val contentType: String?,
    @SerialName("item_id")
    val itemId: String?,
    @SerialName("item_list_id")
    val itemListId: String?,
    @SerialName("item_name")
    val itemName: String?,
    @SerialName("view_id")
    val viewId: String?,
    @SerialName("view_title")
    val viewTitle: String?,
    @SerialName("view_type")
    val viewType: String?
)
