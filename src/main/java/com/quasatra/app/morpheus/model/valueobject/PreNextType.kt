/*
 * Serializable enum with two values, display and none, encoded by their constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class PreNextType {
    display,
    none
}
