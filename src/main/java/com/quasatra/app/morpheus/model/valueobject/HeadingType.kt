/*
 * Lists heading and text tags; each serializes under its constant name, such as h1.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class HeadingType {
    h1, h2, h3, h4, h5, h6,
    p,
    span
}
