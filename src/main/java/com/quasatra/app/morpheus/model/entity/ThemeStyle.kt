package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable

/** One value of the site's theme (a colour, a size), by its token. */
@Serializable
data class ThemeStyle(
    val value: String? = null,
)
