/*
 * Holds one serializable element's settings for kotlinx.serialization and fills in the
 * ElementModel and HrefModel members through overrides, adding an optional gap.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Absent JSON fields take the defaults, such as elementType "Self" and visible true. actionPayload
 * is read and written under the key "$ap", because the backslash stops Kotlin string templating.
 * dataMapping goes through StringUnionSerializer.
 */
@Serializable
data class ComponentElementModel(
    override val elementType: String = "Self",
    override val properties: String? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel
