package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * The content of a Scroll Box instance.
 */
@Serializable
data class ScrollBoxContent(
    /** The Scroll Box's items. */
    val items: String,

    /** The previous Scroll Box's items. */
    val prevItems: String?,

    /** The next Scroll Box's items. */
    val nextItems: String?,
)
