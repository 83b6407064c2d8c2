package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Where the site's translations come from, and the language they are in. */
@Serializable
data class I18nSource(
    val lang: String = "",
    val url: String? = null,
)
