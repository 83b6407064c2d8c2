package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** The ways in which a scrollable area can scroll. */
@Suppress("EnumEntryName")
@Serializable
enum class ScrollDirection {
    /** Horizontal (left/right) scrolling. */
    horizontal,
    /** Vertical (down/up) scrolling. */
    vertical,
}
