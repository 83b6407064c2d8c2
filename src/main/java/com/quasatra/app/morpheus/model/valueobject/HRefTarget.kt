/*
 * Lists the link target values; each serializes under its exact constant name, such as _blank.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class HRefTarget {
    _self,
    _blank,
    _top
}
