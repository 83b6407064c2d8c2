/*
 * Holds one link element for kotlinx.serialization: href, target and state sit beside the
 * inherited element fields, and defaults let absent keys decode as type "Link", visible true or
 * null.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The escaped dollar keeps actionPayload's JSON key the literal "$ap" instead of a string
 * template.
 */
@Serializable
data class LinkElementModel(
    override val elementType: String = "Link",
    override val properties: String? = null,
    val href: String? = null,
    val target: HRefTarget? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null,
) : ElementModel()
