/*
 * Holds a video element for JSON via kotlinx.serialization; every field has a default, so input
 * may omit any key, and it adds size, ratio, poster, state, display type and sources to the fields
 * overridden from ElementModel.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload uses the JSON key "$ap", and dataMapping goes through StringUnionSerializer
 * instead of the default list encoding.
 */
@Serializable
data class VideoElementModel(
    override val elementType: String = "Video",
    val width: Int? = null,
    val height: Int? = null,
    val ratio: Double? = null,
    val poster: String? = null,
    val state: ElementModelState? = null,
    val displayType: DisplayType? = null,
    override val properties: String? = null,
    val source: List<VideoSrc> = emptyList(),
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
) : ElementModel()
