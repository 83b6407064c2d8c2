/*
 * Target of PAGE_VIEW decoding: six nullable strings under snake_case JSON names. With
 * explicitNulls = false in the action, any omitted key decodes as null.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageViewTrackingPayload(
    @SerialName("view_type") val viewType: String?,
    @SerialName("content_source") val contentSource: String?,
    @SerialName("view_title") val viewTitle: String?,
    @SerialName("view_id") val viewId: String?,
    @SerialName("view_detail") val viewDetail: String?,
    @SerialName("view_from") val viewFrom: String?
)
