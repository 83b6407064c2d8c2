/*
 * Holds a form element's settings as a serializable ElementModel subclass; every property has a
 * default, so input may leave any field out, and elementType defaults to Form.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload uses the key $ap, where the backslash only stops Kotlin from reading $ as a string
 * template; dataMapping goes through StringUnionSerializer.
 */
@Serializable
data class FormElementModel(
    override val elementType: String = "Form",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null,
) : ElementModel()
