/*
 * Models a group element as a serializable data class. Every field has a default, so decoding
 * input that lacks a key yields that default, and elementType is "Group". All fields are
 * overrides, and the class satisfies both ElementModel and HrefModel.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class GroupElementModel(
    override val elementType: String = "Group",
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,

    override val onAppear: OnAppear? = null,

    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
) : ElementModel(), HrefModel
