/*
 * Describes a set of visual style settings as a kotlinx-serializable value; every property has a
 * default, so a decoded object may carry any subset of them.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null except align, which defaults to an empty string. AnySerializer
 * handles grid instead of a fixed type. objectContainer uses the serial key object, a Kotlin
 * keyword.
 */
@Serializable
data class Style(
    val background: Background? = null,
    val border: Border? = null,
    val radius: Radius? = null,
    val sizing: Sizing? = null,
    val spacing: Spacing? = null,
    val boxShadow: Shadow? = null,
    val align: String = "",
    val text: TextStyle? = null,
    val justify: String? = null,
    val items: String? = null,
    val position: String? = null,
    val direction: Direction? = null,
    val margin: Spacing? = null,
    @Serializable(with = AnySerializer::class)
    val grid: Any? = null,
    @SerialName("object")
    val objectContainer: String? = null,
    val translate: Translate? = null,
    val transition: Transition? = null,
    val overflow: Overflow? = null,
    val white: WhiteStyle? = null,
    val pointer: Pointer? = null,
    val textShadow: Shadow? = null,
    val zIndex: Int? = null,
    val mesh: Mesh? = null
)
