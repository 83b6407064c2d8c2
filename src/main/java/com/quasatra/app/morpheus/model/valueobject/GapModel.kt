/*
 * Holds optional horizontal and vertical gaps, each null when omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class GapModel(val horizontal: Int? = null, val vertical: Int? = null)
