/*
 * Serializable content text with an optional style; when a field is absent, decoding gives empty
 * content and a null style.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class TemplateArea(
    val content: String = "",
    val style: String? = null
)
