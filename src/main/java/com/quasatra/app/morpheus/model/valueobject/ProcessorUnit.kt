/*
 * Abstract serializable base; every concrete subclass must supply a type string.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
abstract class ProcessorUnit {
    abstract val type: String
}
