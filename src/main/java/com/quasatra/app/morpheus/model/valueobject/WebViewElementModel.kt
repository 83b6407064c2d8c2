/*
 * Describes a serializable web view element that adds an optional src and state to the
 * ElementModel fields it overrides; when decoding leaves out elementType or visible, they default
 * to "WebView" and true.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * actionPayload maps to the JSON key "$ap", and dataMapping is handled by StringUnionSerializer.
 */
@Serializable
data class WebViewElementModel(
    override val elementType: String = "WebView",
    override val properties: String? = null,
    val src: String? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null
) : ElementModel()
