/*
 * Serializable axis choice; JSON values match the lowercase constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class MainAxis {
    horizontal,
    vertical
}
