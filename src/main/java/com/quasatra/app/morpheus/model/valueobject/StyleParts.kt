/*
 * Small value types that make up a Style. Every field is nullable with a null default, so a part
 * missing a key decodes with that value unset.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

// The parts of a Style. Sizes are in dp, colours CSS-like hex ("#RRGGBB" or "#AARRGGBB").

@Serializable
data class Background(val color: String? = null, val image: String? = null)

@Serializable
data class Border(val width: Int? = null, val color: String? = null)

/**
 * Corner radii, one per corner, each null when unset.
 */
@Serializable
data class Radius(val topLeft: Int? = null, val topRight: Int? = null, val bottomRight: Int? = null, val bottomLeft: Int? = null)

/**
 * Width and height are strings, unlike the integer sizes in the other parts.
 */
@Serializable
data class Sizing(val width: String? = null, val height: String? = null)

/**
 * One value per side; a side left null is unset.
 */
@Serializable
data class Spacing(val top: Int? = null, val right: Int? = null, val bottom: Int? = null, val left: Int? = null)

@Serializable
data class Shadow(val x: Int? = null, val y: Int? = null, val blur: Int? = null, val color: String? = null)

@Serializable
data class TextStyle(val size: Int? = null, val color: String? = null, val weight: String? = null, val align: String? = null)

@Serializable
data class Direction(val value: String? = null)

@Serializable
data class Translate(val x: Int? = null, val y: Int? = null)

@Serializable
data class Transition(val duration: Int? = null)

@Serializable
data class Overflow(val x: String? = null, val y: String? = null)

@Serializable
data class WhiteStyle(val space: String? = null)

@Serializable
data class Pointer(val events: String? = null)

/**
 * A grid's column and row counts.
 */
@Serializable
data class Mesh(val columns: Int? = null, val rows: Int? = null)
